/*
 * Declares one GET that places the membership id in the path, e.g. 9 gives /Membership/9, wrapped
 * in Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiMembership;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface IMembershipService {
    @GET("/Membership/{id}")
    Single<Response<ApiMembership>> get(
            @Path("id") int membershipId
    );
}
