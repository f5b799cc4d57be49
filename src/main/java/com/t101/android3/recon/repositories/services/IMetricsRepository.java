/*
 * Declares one POST that sends a whole list of metrics as the request body to the relative
 * NewsfeedMetrics path, keeping only the status.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiNewsfeedMetric;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface IMetricsRepository {
    @POST("NewsfeedMetrics")
    public Single<Response<Void>> postNewsfeedMetrics(@Body List<ApiNewsfeedMetric> apiNewsfeedMetric);
}
