package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiCount;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

/**
 * Retrofit call for requesting users online member count
 */

public interface IOnlineMemberCountService {

    /**
     * The count is wrapped in Response, so HTTP failures arrive as values rather than errors.
     */
    @GET("/Helpers/Generic/OnlineMembersCount")
    public Single<Response<ApiCount>> get();
}
