/*
 * Fetches one profile by id. A failing lookup comes back as a non-successful Response rather than
 * as an error on the Single.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfile;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface IProfileService {

    @GET("/Profile/{profileId}")
    Single<Response<ApiProfile>> getProfile(
            @Path("profileId") int profileId
    );

}
