/*
 * Declares two GETs on the same relative ApplicationSettings path, one adding the id query, e.g.
 * get(3) requests ApplicationSettings?id=3.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiAppSettings;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IAppSettingsService {

    @GET("ApplicationSettings")
    Single<ApiAppSettings> get(@Query("id") int appSettingsId);

    @GET("ApplicationSettings")
    Single<ApiAppSettings> get();
}
