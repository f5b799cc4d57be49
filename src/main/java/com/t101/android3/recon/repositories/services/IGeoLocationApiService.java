/*
 * Declares a GET from /GeoLocation/ returning a Response and a POST to the relative GeoLocation
 * path returning the bare body, which fails on a non-2xx status.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiGeoLocation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Single;

public interface IGeoLocationApiService {
    @GET("/GeoLocation/")
    Single<Response<ApiGeoLocation>> getGeoLocation();

    @POST("GeoLocation")
    Single<ResponseBody> saveGeoLocation(@Body ApiGeoLocation location);
}
