/*
 * Declares Retrofit calls that read and replace a member profile's basic stats and date of birth.
 * The profile id goes in the path, and each call returns an RxJava Single of the raw Response, so
 * callers can inspect status codes.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiBasicStats;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.KeyValuePair;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IMemberBasicStatsService {
    @GET("/MemberProfile/{profileId}/BasicStats")
    Single<Response<ApiBasicStats>> getBasicStats(@Path("profileId") int profileId);

    @PUT("/MemberProfile/{profileId}/BasicStats")
    Single<Response<ApiBasicStats>> updateBasicStats(@Path("profileId") int profileId, @Body ApiBasicStats basicStats);

    @GET("/MemberProfile/{profileId}/DateOfBirth")
    Single<Response<ApiDateOfBirth>> getDateOfBirth(@Path("profileId") int profileId);

    /**
     * Unlike the stats update, which answers with an ApiBasicStats, this PUT answers with an array
     * of KeyValuePair.
     */
    @PUT("/MemberProfile/{profileId}/DateOfBirth")
    Single<Response<KeyValuePair[]>> updateDateOfBirth(@Path("profileId") int profileId, @Body ApiDateOfBirth basicStats);
}
