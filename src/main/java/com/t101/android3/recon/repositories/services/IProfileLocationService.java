/*
 * Reads the current profile location and pushes a new one. Neither call names a profile in its
 * path or query.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.model.ApiProfileLocation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Single;

public interface IProfileLocationService {

    @GET("/ProfileLocation")
    Single<Response<ApiProfileLocation>> get();

    /**
     * The new location is posted to a helper action, not to /ProfileLocation, and only the
     * Response status reports success.
     */
    @POST("/Helpers/ProfileActions/UpdateLocation")
    Single<Response<Void>> updateLocation(
            @Body ApiGeoplanetLocation apiGeoplanetLocation
    );
}
