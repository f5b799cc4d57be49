/*
 * Declares one GET of a fixed SystemStatus path, returning the raw Response with its status code.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiSystemStatus;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

public interface IAvailabilityService {
    @GET("SystemStatus/1")
    Single<Response<ApiSystemStatus>> getSystemStatus();
}
