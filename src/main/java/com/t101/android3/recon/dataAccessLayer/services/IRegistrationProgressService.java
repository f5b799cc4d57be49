/*
 * Declares one Retrofit GET that fetches a profile's registration progress by profile id,
 * delivered as an RxJava Single of the raw Response.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface IRegistrationProgressService {
    @GET("/MemberProfile/{profileId}/RegistrationProgress")
    Single<Response<ApiMemberRegistrationProgress>> get(@Path("profileId") int profileId);
}
