/*
 * Declares two POSTs to the same /Orders path that differ only in the body type sent, both
 * returning order details in a Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.MembershipProductOrder;
import com.t101.android3.recon.model.Order;
import com.t101.android3.recon.model.OrderDetails;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

/**
 * Service for working with checkout orders
 */

public interface IOrderService {
    @POST("/Orders")
    public Single<Response<OrderDetails>> createOrder(@Body Order apiOrderDetails);

    @POST("/Orders")
    Single<Response<OrderDetails>> createMembershipOrder(
            @Body MembershipProductOrder order
    );
}
