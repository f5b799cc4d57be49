/*
 * Asks the server to resend the verification email; a non-2xx status raises an error on the
 * Single.
 */
package com.t101.android3.recon.repositories.services;

import okhttp3.ResponseBody;

import retrofit2.http.POST;

import rx.Single;

public interface IVerifyEmailService {

    @POST("/VerifyEmail/Resend")
    Single<ResponseBody> resendVerificationEmail();
}
