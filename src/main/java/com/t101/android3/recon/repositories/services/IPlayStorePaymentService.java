/*
 * Posts a Play Store purchase record to the billing API. The reply body is discarded, so callers
 * can judge success only from the wrapped Response status.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiPlayStorePurchase;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface IPlayStorePaymentService {

    @POST("Billing/PlayStore/Purchase")
    Single<Response<Void>> submitPlayStorePurchase(
            @Body ApiPlayStorePurchase model
    );
}
