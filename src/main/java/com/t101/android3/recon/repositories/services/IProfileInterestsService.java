/*
 * Reads and replaces a profile's interests under a path relative to the base URL. The update sends
 * bare interest ids and is typed to receive full interest objects.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileInterest;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IProfileInterestsService {

    /**
     * The body is the whole list of ids, so this call has no way to add or remove a single
     * interest on its own.
     */
    @PUT("Profile/{id}/Interests")
    Single<Response<ArrayList<ApiProfileInterest>>> updateProfileInterests(
            @Path("id") int id,
            @Body ArrayList<Integer> interestsIds
    );

    @GET("Profile/{id}/Interests")
    Single<Response<ArrayList<ApiProfileInterest>>> get(
            @Path("id") int id
    );
}
