/*
 * Marks the multiple-interest popup as seen for one profile with a PUT that has no @Body, which
 * Retrofit sends with an empty request body.
 */
package com.t101.android3.recon.repositories.services;

import retrofit2.Response;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

public interface IProfileNotificationService {

    @PUT("ProfileNotifications/SetMultipleInterestPopupSeen/{profileId}")
    Single<Response<String>> setMultipleInterestPopupSeen(
            @Path("profileId") int id
    );
}
