/*
 * Declares Retrofit calls for a profile's data subject access request: reading its status,
 * submitting a request and asking for the email to be resent. Each call returns an RxJava Single
 * wrapping the raw HTTP Response.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiDataSubjectAccessRequest;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IDataSubjectAccessRequestService {
    @GET("/DataSubjectAccessRequest/{profileId}/Status")
    Single<Response<ApiDataSubjectAccessRequest>> get(@Path("profileId") int profileId);

    @PUT("/DataSubjectAccessRequest/{profileId}")
    Single<Response<Void>> submitRequest(@Path("profileId") int profileId);

    @POST("/DataSubjectAccessRequest/{profileId}/ResendEmail")
    Single<Response<Void>> resendEmail(@Path("profileId") int profileId);
}
