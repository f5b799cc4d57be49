/*
 * Posts block and cruise actions about another member. Both return the raw ResponseBody, so a
 * non-2xx status surfaces as an error on the Single, and the caller owns closing the body.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiBlockedMember;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface IProfileActionsApiService {

    @POST("/BlockedMember")
    Single<ResponseBody> blockMember(@Body ApiBlockedMember body);

    /**
     * updatePrefs goes into the query as the literal true or false.
     */
    @POST("/Helpers/ProfileActions/CruiseMember")
    Single<ResponseBody> cruiseMember(@Query("profileId") int profileId, @Query("updatePrefs") boolean updatePrefs);

}
