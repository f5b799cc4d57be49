/*
 * Two GETs that take no parameters: one returns a single Integer id from a generic helper, the
 * other returns the full list of location counts.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiLocationCount;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

public interface LocationCountService {

    @GET("/Helpers/Generic/BottomOfTreeId")
    Single<Response<Integer>> getBottomOfTreeId();

    @GET("/LocationCount")
    Single<Response<ArrayList<ApiLocationCount>>> getLocationCounts();
}
