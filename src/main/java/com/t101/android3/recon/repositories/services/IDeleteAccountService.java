/*
 * Declares one POST sending deletion flags as the body, as an Observable of a Response with a
 * String body.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiDeleteAccount;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IDeleteAccountService {
    @POST("/Helpers/AccountActions/AccountDelete")
    Observable<Response<String>> deleteAccount(@Body ApiDeleteAccount deleteAccountFlags);
}
