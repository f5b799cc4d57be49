/*
 * Account verification calls keyed by an account id string. They fetch the verification
 * requirement with a single-use token, read status from a URL the caller supplies, update
 * verification stats, and create a verification of a numbered type with a redirect and a token
 * body.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.model.ApiVerificationResponse;
import com.t101.android3.recon.model.VerificationStatusApiModel;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Single;

public interface IVerificationService {

    @GET("/accounts/{accountId}/verificationRequirement")
    Single<Response<ApiVerificationRequirement>> getRequirement(
            @Path("accountId") String accountId,
            @Query("singleUseToken") String singleUseToken
    );

    @POST
    Single<Response<VerificationStatusApiModel>> getVerificationStatusByUrl(
            @Url String url,
            @Body ApiVerificationAuthTokenRequest request
    );

    @PUT("/accounts/{accountId}/verificationStats")
    Single<Response<Void>> updateVerificationStats(
            @Path("accountId") String accountId,
            @Body ApiVerificationAuthTokenRequest body
    );

    /**
     * verificationType goes out as a number and redirect as a query string, with the token carried
     * in the body.
     */
    @POST("/accounts/{accountId}/verifications")
    Single<Response<ApiVerificationResponse>> createVerification(
            @Path("accountId") String accountId,
            @Query("verificationType") int verificationType,
            @Query("redirect") String redirect,
            @Body VerificationTokenRequest requestBody
    );
}
