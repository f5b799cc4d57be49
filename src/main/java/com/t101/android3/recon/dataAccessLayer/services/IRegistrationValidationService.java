/*
 * Declares Retrofit POSTs for member registration: one submits the registration and one validates
 * registration data.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistration;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationValidation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

public interface IRegistrationValidationService {
    @POST("/MemberProfile/Registration")
    Single<Response<Void>> register(@Body ApiMemberRegistration model);

    /**
     * Unlike register, this returns an RxJava Observable rather than a Single, and the response
     * body is read as a String.
     */
    @POST("/MemberProfile/RegistrationValidation")
    Observable<Response<String>> validateRegistration(@Body ApiMemberRegistrationValidation model);
}
