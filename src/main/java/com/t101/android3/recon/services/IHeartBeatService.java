/*
 * Retrofit definition of a GET on `/HeartBeat`, returning the full response in a Single.
 */
package com.t101.android3.recon.services;

import com.t101.android3.recon.model.ApiHeartBeat;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

public interface IHeartBeatService {
    @GET("/HeartBeat")
    Single<Response<ApiHeartBeat>> get();
}
