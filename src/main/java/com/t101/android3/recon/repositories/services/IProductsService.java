/*
 * Fetches every membership product as an array in one GET that takes no parameters.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiMembershipProduct;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Single;

public interface IProductsService {

    @GET("/MembershipProduct")
    Single<Response<ApiMembershipProduct[]>> getMembershipProducts();
}
