/*
 * Declares Retrofit calls for a member's profile text: validating a draft, which needs no profile
 * id, and reading or replacing the text stored for a given profile id. Each call returns an RxJava
 * Single of the raw Response.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiProfileValidation;
import com.t101.android3.recon.dataAccessLayer.models.ProfileText;
import com.t101.android3.recon.model.KeyValuePair;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IMemberProfileTextService {
    /**
     * The validation answer is a single KeyValuePair, while the update below returns an array of
     * them.
     */
    @POST("/MemberProfile/ProfileTextValidation")
    Single<Response<KeyValuePair>> validateProfileText(@Body ApiProfileValidation validation);

    @PUT("/MemberProfile/{profileId}/ProfileText")
    Single<Response<KeyValuePair[]>> updateProfileText(
            @Path("profileId") int profileId, @Body ProfileText profileText
    );

    @GET("/MemberProfile/{profileId}/ProfileText")
    Single<Response<ProfileText>> get(@Path("profileId") int profileId);
}
