/*
 * Declares Retrofit DELETE calls that remove blocked members: one by profile id, all of them, or
 * all but the latest through a fixed query parameter, each returning the raw body as a Single.
 */
package com.t101.android3.recon.services.interfaces;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

import rx.Single;

public interface IBlockingService {
    @DELETE("/BlockedMember/{profileId}")
    Single<ResponseBody> deleteBlock(@Path("profileId") int profileId);

    @DELETE("/BlockedMember/")
    Single<ResponseBody> deleteAllBlocks();

    @DELETE("/BlockedMember?allExceptLatest=true")
    Single<ResponseBody> deleteAllExceptLatest();
}
