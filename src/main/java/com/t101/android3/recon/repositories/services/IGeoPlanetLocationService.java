/*
 * Declares one GET that searches locations by text; Retrofit URL-encodes the search string into
 * the locationText query parameter.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiGeoplanetLocation;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IGeoPlanetLocationService {
    @GET("/GeoPlanetLocation")
    Single<Response<ArrayList<ApiGeoplanetLocation>>> searchGeoPlanetLocations(
            @Query("locationText") String locationSearchStr);
}
