/*
 * Gets and updates a profile's privacy settings. Unlike most services here, it picks the profile
 * with a profileId query parameter, and its paths have no leading slash.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiPrivacySettings;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Single;

public interface IPrivacySettingsService {
    /**
     * Without a leading slash, the path resolves under the base URL's own path rather than at the
     * host root.
     */
    @GET("PrivacySettings")
    Single<Response<ApiPrivacySettings>> get(
            @Query("profileId") int profileId
    );

    /**
     * The update returns no body, so success is read only from the Response status.
     */
    @PUT("PrivacySettings")
    Single<Response<Void>> updatePrivacySettings(
            @Query("profileId") int profileId,
            @Body ApiPrivacySettings apiPrivacySettings
    );
}
