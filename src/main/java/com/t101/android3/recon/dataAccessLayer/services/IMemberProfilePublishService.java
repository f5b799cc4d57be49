/*
 * Declares one Retrofit POST that publishes the given profile and returns an RxJava Single of a
 * bodiless Response.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

public interface IMemberProfilePublishService {
    @POST("/MemberProfile/{profileId}/Publish")
    Single<Response<Void>> publish(@Path("profileId") int profileId);
}
