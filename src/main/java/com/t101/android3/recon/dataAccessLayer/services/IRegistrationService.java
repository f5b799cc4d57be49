/*
 * Retrofit declaration that posts an ApiMemberRegistration as the request body and emits the raw
 * Response as an RxJava Single, with no body parsed.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistration;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface IRegistrationService {
    @POST( "/MemberProfile/Registration" )
    Single<Response<Void>> register( @Body ApiMemberRegistration registration );
}
