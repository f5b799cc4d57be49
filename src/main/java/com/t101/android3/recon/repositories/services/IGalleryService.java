/*
 * Declares list, add, update and delete calls for gallery items, all resolved from the host root
 * and wrapped in Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiGallery;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit methods for handling gallery data
 */

public interface IGalleryService {

    @GET("/Gallery")
    Single<Response<ArrayList<ApiGallery>>> getGallery(
            @Query("profileId") int profileId,
            @Query("includeMainPhotos") boolean includeMainPhotos);

    @POST("/Gallery")
    Single<Response<ApiGallery>> addGalleryPhoto(@Body ApiGallery apiGalleryPhoto);

    /**
     * Sends the whole item as the body and its id in the path, e.g. id 12 targets /Gallery/12.
     */
    @PUT("/Gallery/{id}")
    Single<Response<ApiGallery>> updateGalleryPhoto(@Body ApiGallery apiGalleryPhoto, @Path("id") int id);

    /**
     * Response<Void> keeps only the status, with no body to read.
     */
    @DELETE("/Gallery/{id}")
    Single<Response<Void>> deleteGalleryPhoto(@Path("id") int id);
}
