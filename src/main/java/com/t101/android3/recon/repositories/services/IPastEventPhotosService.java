/*
 * Fetches the photos for one event as a list, sending the eventId as a query parameter, e.g.
 * /EventPhoto?eventId=42.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiEventPhoto;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IPastEventPhotosService {

    @GET("/EventPhoto")
    Single<Response<ArrayList<ApiEventPhoto>>> get(
            @Query("eventId") int eventId
    );
}
