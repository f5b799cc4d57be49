/*
 * Validates, authenticates and ends sessions. The two validate methods post the same body to the
 * same endpoint. validateSession emits the Response even on a non-2xx status, while
 * validateSessionBody emits only the parsed body and errors otherwise.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiAuthentication;
import com.t101.android3.recon.model.ApiSession;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface ISessionsService {

    @POST("Sessions/Validate")
    Single<Response<ApiSession>> validateSession(@Body ApiSession apiSession);

    @POST("Sessions/Validate")
    Single<ApiSession> validateSessionBody(@Body ApiSession apiSession);

    @POST("Sessions/Authenticate")
    Single<Response<ApiSession>> authenticate(@Body ApiAuthentication apiAuthentication);

    @POST("Sessions/Logout")
    Single<Response<String>> logout();
}
