/*
 * Payment calls cover card-lock payments, mobile payments, card-lock settings, a processing-status
 * poll and cancelling recurring billing. Paths with no leading slash resolve under the base URL's
 * path, while /Acapture/Processing starts at the host root.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiCardlockPaymentInfo;
import com.t101.android3.recon.model.ApiCardlockResponse;
import com.t101.android3.recon.model.ApiCardlockSettings;
import com.t101.android3.recon.model.ApiPaymentInfo;
import com.t101.android3.recon.model.ApiPaymentResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ISecureProductService {

    /**
     * The caller supplies the target path, and encoded = true stops Retrofit from escaping it. A
     * value such as Pay/Card therefore keeps its slash and spans two segments.
     */
    @POST("{path}")
    Single<Response<ApiCardlockResponse>> postCardlockPayment(
            @Path(value = "path", encoded = true) String path,
            @Body ApiCardlockPaymentInfo apiCardlockPaymentInfo
    );

    @POST("MobilePayment")
    Single<Response<ApiPaymentResponse>> submitMobilePayment(
            @Body ApiPaymentInfo apiPaymentInfo
    );

    @GET("CardLockSettings")
    Single<Response<ApiCardlockSettings>> getCardlockSettings();

    /**
     * Both ids are sent as query strings exactly as given, and the status arrives as a bare
     * Integer inside the Response.
     */
    @GET("/Acapture/Processing")
    Single<Response<Integer>> getProcessingStatus(
            @Query("id") String id,
            @Query("oid") String oid
    );

    // Cancel a recurring payment; the cancel reason is sent as the request body
    @PUT("Billing/{profileId}/Schedule/{recurringBillingId}/Cancel")
    Single<Response<Void>> cancelRecurringBilling(
            @Path("profileId") int profileId,
            @Path("recurringBillingId") int recurringBillingId,
            @Body String cancelReason
    );
}
