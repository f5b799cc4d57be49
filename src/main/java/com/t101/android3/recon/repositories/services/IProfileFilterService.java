/*
 * Reads and replaces the filter stored for one profile. Both calls share the lowercase
 * /profilefilter/{profileId} path and differ only by HTTP method.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ProfileFilter;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IProfileFilterService {
    @GET("/profilefilter/{profileId}")
    Single<Response<ProfileFilter>> get(
            @Path("profileId") int profileId
    );

    /**
     * The whole filter is sent as the body and the reply is wrapped, so a rejected update shows in
     * the Response status, not as an error.
     */
    @PUT("/profilefilter/{profileId}")
    Single<Response<ProfileFilter>> updateProfileFilter(
            @Path("profileId") int profileId,
            @Body ProfileFilter profileFilter
    );
}
