/*
 * Declares one GET of the interest list at the host-root /Interests path, wrapped in Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileInterest;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

public interface IInterestsService {
    @GET("/Interests")
    Single<Response<ArrayList<ApiProfileInterest>>> get();
}
