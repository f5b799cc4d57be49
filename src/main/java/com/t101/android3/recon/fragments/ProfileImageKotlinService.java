/*
 * Retrofit endpoints for profile and gallery images, declared in the Java form of Kotlin suspend
 * functions: each takes a trailing Continuation and returns Object. Write calls send an
 * ApiListGuid body, or an image id with a display position, and complete with an empty
 * Response<Unit>. The two reads return lists of ApiProfileImage.
 */
package com.t101.android3.recon.fragments;

import com.t101.android3.recon.model.ApiListGuid;
import com.t101.android3.recon.model.ApiProfileImage;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProfileImageKotlinService {
    /**
     * The primary-image and gallery sort orders are changed through separate endpoints taking the
     * same two query values.
     */
    @POST("/Helpers/GalleryActions/UpdatePrimaryImageSortOrder")
    Object updatePrimaryImageSortOrder(@Query("imageId") UUID imageId, @Query("displayPosition") int displayPosition, Continuation<? super Response<Unit>> completion);

    @POST("/Helpers/GalleryActions/RemoveListFromPrimaryImages")
    Object removeFromPrimaryImages(@Body ApiListGuid images, Continuation<? super Response<Unit>> completion);

    @POST("/Helpers/GalleryActions/AddListToPrimaryImages")
    Object addToPrimaryImages(@Body ApiListGuid images, Continuation<? super Response<Unit>> completion);

    /**
     * getProfileImages and getGalleryImages share this path and differ only in the query parameter
     * sent, profileId or galleryId.
     */
    @GET("/ProfileImage")
    Object getProfileImages(@Query("profileId") int profileId, Continuation<? super List<? extends ApiProfileImage>> continuation);

    @POST("/Helpers/GalleryActions/MoveImageListToGallery")
    Object moveImagesToGallery(@Body ApiListGuid images, @Query("galleryId") int galleryId, Continuation<? super Response<Unit>> completion);

    @POST("/Helpers/ProfileImageAction/Delete")
    Object deleteImages(@Body ApiListGuid images, Continuation<? super Response<Unit>> completion);

    @GET("/ProfileImage")
    Object getGalleryImages(@Query("galleryId") int galleryId, Continuation<? super List<? extends ApiProfileImage>> completion);

    @POST("/Helpers/GalleryActions/UpdateGalleryImageSortOrder")
    Object updateGallerySortOrder(@Query("imageId") UUID imageId, @Query("displayPosition") int displayPosition, Continuation<? super Response<Unit>> completion);
}
