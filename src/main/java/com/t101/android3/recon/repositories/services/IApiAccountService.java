/*
 * Declares Retrofit calls for reading account data, changing password, email and profile name, and
 * resending verification. Paths with a leading slash resolve from the host root, the others
 * relative to the base URL's path. Methods returning a bare type make the Single fail on a non-2xx
 * status, while those wrapped in Response deliver the status for the caller to check.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.model.ApiChangeEmail;
import com.t101.android3.recon.model.ApiChangePassword;
import com.t101.android3.recon.model.ApiProfileNameChange;
import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Single;

/**
 * Retrofit methods for handling account data
 */

public interface IApiAccountService {

    @GET("Account/Get")
    Single<ApiAccount> get();

    @POST("Helpers/AccountActions/UpdatePassword")
    Single<ResponseBody> updatePassword(@Body ApiChangePassword apiChangePassword);

    @POST("Helpers/AccountActions/SecureUpdateEmail")
    Single<ResponseBody> secureUpdateEmail(@Body ApiChangeEmail apiChangeEmail);

    @GET("/verificationRequirement")
    Single<Response<ApiVerificationRequirement>> getVerificationRequirement();

    @GET("/account")
    Single<Response<ApiAccount>> getAccount();

    @POST("/account/resendemailverification")
    Single<Response<KeyValuePair[]>> resendVerificationEmail();

    @POST("Helpers/ProfileActions/UpdateProfileName")
    Single<Response<Void>> updateProfileName(@Body ApiProfileNameChange profileNameChange);
}
