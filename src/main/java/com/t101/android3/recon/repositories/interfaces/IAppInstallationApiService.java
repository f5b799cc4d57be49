/*
 * Declares one Retrofit POST with no request body that returns the application identifier as an
 * RxJava Single.
 */
package com.t101.android3.recon.repositories.interfaces;

import com.t101.android3.recon.model.ApiApplicationIdentifier;

import retrofit2.http.POST;

import rx.Single;

public interface IAppInstallationApiService {
    @POST("/ApplicationIdentifier")
    public Single<ApiApplicationIdentifier> getApplicationIdentifier();
}
