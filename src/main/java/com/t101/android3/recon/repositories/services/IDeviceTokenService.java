/*
 * Declares one POST that sends the device token object as the body and keeps only the response
 * status.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiDeviceToken;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface IDeviceTokenService {
    @POST("/DeviceToken")
    Single<Response<Void>> registerDeviceToken(@Body ApiDeviceToken apiDeviceToken);
}
