/*
 * Declares GETs for one event by id and for a paged event list, both wrapped in Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.model.ApiEventListItem;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IEventService {
    @GET("/Event")
    public Single<Response<ApiEvent>> get(@Query("id") int apiEventId);

    /**
     * Sends skip, take and pastEvents as queries, e.g. (0, 20, false) gives
     * /EventList?skip=0&take=20&pastEvents=false.
     */
    @GET("/EventList")
    public Single<Response<ArrayList<ApiEventListItem>>> getEventList(
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("pastEvents") boolean pastEvents);
}
