/*
 * Pages through a profile's calendar items. For example, profileId 5, skip 20 and take 10 produce
 * /Calendar?profileId=5&skip=20&take=10.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiCalendarItem;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IProfileCalendarService {
    @GET("/Calendar")
    Single<Response<ApiCalendarItem[]>> getCalendarItems(
            @Query("profileId") int profileId,
            @Query("skip") int skip,
            @Query("take") int take
    );
}
