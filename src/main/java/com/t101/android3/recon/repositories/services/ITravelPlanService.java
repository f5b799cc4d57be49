/*
 * Create, read, update and delete calls for travel plans, plus a paged list. Create posts to
 * /TravelPlan and update puts to the same path, so an update identifies its plan only through the
 * body. Get and delete put the id in the path.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiTravelPlan;
import com.t101.android3.recon.model.ApiTravelPlanListItem;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ITravelPlanService {
    @DELETE("/TravelPlan/{id}")
    Single<Response<Void>> deleteTravelPlan(@Path("id") int id);

    @PUT("/TravelPlan")
    Single<Response<ApiTravelPlan>> updateTravelPlan(@Body ApiTravelPlan travelPlan);

    /**
     * skip and take are sent as query values; for example, skip 0 and take 20 give
     * /TravelPlanList?skip=0&take=20.
     */
    @GET("/TravelPlanList")
    Single<Response<ArrayList<ApiTravelPlanListItem>>> getTravelPlanList(@Query("skip") int skip, @Query("take") int take);

    @GET("/TravelPlan/{id}")
    Single<Response<ApiTravelPlan>> get(@Path("id") int id);

    @POST("/TravelPlan")
    Single<Response<ApiTravelPlan>> createTravelPlan(@Body ApiTravelPlan travelPlan);
}
