/*
 * Uploads a profile image as a multipart POST with FileName and galleryId parts.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileImage;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MultiPartImageUploadService {

    /**
     * The trailing Continuation is how a Kotlin suspend function looks from Java. Retrofit treats
     * the method as suspending and delivers the result through it, which is why the return type is
     * Object.
     */
    @Multipart
    @POST("/ProfileImage")
    Object uploadProfileImage(
            @Part("FileName") RequestBody fileName,
            @Part("galleryId") RequestBody galleryId,
            Continuation<? super ApiProfileImage> continuation
    );
}
