/*
 * Declares two image uploads: a PUT of an encoded image to a profile's main image path, and a
 * multipart POST of two text parts.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.dataAccessLayer.models.ApiEncodedImage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit methods for handling image uploading
 */

public interface IImageUploadService {

    @PUT("/memberprofile/{profileId}/mainprofileimage")
    public Single<Response<KeyValuePair[]>> updateMainProfileImage(@Path("profileId") int profileId, @Body ApiEncodedImage apiEncodedImage);

    @Multipart
    @POST("/ProfileImage")
    Single<Response<ApiProfileImage>> uploadProfileImage(@Part("FileName") RequestBody fileName, @Part("galleryId") RequestBody galleryId);


}
