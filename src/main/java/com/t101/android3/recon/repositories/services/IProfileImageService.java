/*
 * Lists profile images from one endpoint, choosing either a gallery or a whole profile by which
 * query parameter is sent.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileImage;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IProfileImageService {
    /**
     * Uses the same path as getProfileImages; only the query key differs, e.g. ?galleryId=3 versus
     * ?profileId=3.
     */
    @GET("/ProfileImage")
    Single<Response<ArrayList<ApiProfileImage>>> getGalleryImages(@Query("galleryId") int galleryId);

    @GET("/ProfileImage")
    Single<Response<ArrayList<ApiProfileImage>>> getProfileImages(@Query("profileId") int profileId);
}
