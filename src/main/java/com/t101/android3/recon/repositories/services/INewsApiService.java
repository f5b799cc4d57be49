/*
 * Declares one GET of a news story by id, e.g. get(4) requests /News?id=4.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiNewsStory;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface INewsApiService {
    @GET("/News")
    Single<Response<ApiNewsStory>> get(@Query("id") int id);
}
