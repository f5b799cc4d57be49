/*
 * Reads and replaces a profile's preferences through one resource path, with the id filling the
 * {id} segment for both calls.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiPreferences;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IPreferencesService {

    /**
     * The PUT sends the whole preferences object and is typed to receive the stored version back.
     * A non-2xx reply arrives as a Response value rather than as an error on the Single.
     */
    @PUT("/Preferences/{id}")
    Single<Response<ApiPreferences>> updatePreferences(
            @Path("id") int id,
            @Body ApiPreferences body
    );

    @GET("/Preferences/{id}")
    Single<Response<ApiPreferences>> get(
            @Path("id") int id
    );
}
