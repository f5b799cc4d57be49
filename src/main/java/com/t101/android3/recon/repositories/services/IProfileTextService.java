/*
 * Replaces a profile's text with a PUT to a base-relative path. It sends the whole text object and
 * is typed to receive the saved copy back.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileText;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IProfileTextService {

    @PUT("ProfileText/{id}")
    Single<Response<ApiProfileText>> updateProfileText(
            @Path("id") int id,
            @Body ApiProfileText apiProfileText
    );
}
