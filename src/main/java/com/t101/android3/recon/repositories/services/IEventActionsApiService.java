/*
 * Declares one POST whose inputs travel as query parameters rather than a body, e.g. (true, 7)
 * posts to /Helpers/EventActions/AttendingEvent?attending=true&eventId=7.
 */
package com.t101.android3.recon.repositories.services;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * Contract for Retrofit to setup event Actions Calls
 */
public interface IEventActionsApiService {
    @POST("/Helpers/EventActions/AttendingEvent")
    Single<Response<ResponseBody>> setAttendingEvent(
            @Query("attending") boolean attending,
            @Query("eventId") int eventId
    );
}
