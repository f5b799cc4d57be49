/*
 * Downloads an app upgrade file, either as a Call that the caller executes itself or as a Single
 * that starts on subscription.
 */
package com.t101.android3.recon.repositories.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Single;

public interface IUpgradeAppService {

    @Streaming
    @GET("{filename}")
    Call<ResponseBody> downloadAppUpgradeCall(@Path("filename") String urlPath);

    @Streaming
    @GET("{filename}")
    Single<Response<ResponseBody>> downloadAppUpgrade(@Path("filename") String urlPath);
}
