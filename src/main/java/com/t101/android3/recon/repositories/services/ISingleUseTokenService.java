/*
 * Requests a new single-use token with a POST that has no @Body, which Retrofit sends with an
 * empty body.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiSingleUseToken;

import retrofit2.Response;
import retrofit2.http.POST;

import rx.Single;

public interface ISingleUseTokenService {
    @POST("/singleUseTokens")
    Single<Response<ApiSingleUseToken>> createSingleUseToken();
}
