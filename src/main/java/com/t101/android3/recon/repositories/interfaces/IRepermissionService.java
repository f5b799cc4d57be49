/*
 * Declares a Retrofit GET that puts the profile id into the path, e.g. 42 gives
 * /MemberProfile/42/Repermissioning, returning the raw Response.
 */
package com.t101.android3.recon.repositories.interfaces;

import com.t101.android3.recon.model.ApiMemberConsentRequired;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface IRepermissionService {
    @GET("/MemberProfile/{profileId}/Repermissioning")
    Single<Response<ApiMemberConsentRequired>> get(@Path("profileId") int profileId);
}
