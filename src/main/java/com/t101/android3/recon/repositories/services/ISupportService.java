/*
 * Posts a support request through a generic helper endpoint. No body comes back, so success is
 * judged by the Response status alone.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiSupportRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface ISupportService {

    @POST("/Helpers/Generic/SendSupportRequest")
    Single<Response<Void>> sendSupportRequest(
            @Body ApiSupportRequest apiSupportRequest
    );
}
