/*
 * Declares three password calls at host-root paths, each returning Response<Void>, so only the
 * HTTP status reaches the caller.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiPasswordReset;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit methods for handling password resets and recoveries
 */

public interface IPasswordService {

    /**
     * Sends both strings as GET query parameters; Retrofit drops any that is null.
     */
    @GET("/Helpers/PasswordReset/Get")
    public Single<Response<Void>> getPasswordReset(
            @Query("emailAddressOrMemberName") String emailAddressOrMemberName, @Query("code") String code);

    @POST("/Helpers/PasswordReset/ResetPassword")
    public Single<Response<Void>> resetPassword(@Body ApiPasswordReset apiPasswordReset);

    /**
     * Uses the query key emailOrProfileName, not the emailAddressOrMemberName key of
     * getPasswordReset.
     */
    @GET("/Helpers/Generic/SendPasswordReminder")
    public Single<Response<Void>> sendPasswordReminder(
            @Query("emailOrProfileName") String emailOrProfileName);
}
