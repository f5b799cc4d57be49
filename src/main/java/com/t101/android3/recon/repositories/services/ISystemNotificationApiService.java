package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiSystemNotification;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ISystemNotificationApiService {

    /**
     * The type goes in the query string, and the PUT has no body.
     */
    @PUT("/SystemNotification")
    Single<ResponseBody> setSystemNotificationType(
            @Query("systemNotificationType") int type
    );

    /**
     * The caller supplies a whole relative path, and the same pattern is reused for POST, GET and
     * DELETE. Because encoded is not set, Retrofit percent-encodes the value.
     */
    @POST("{url}")
    Single<ResponseBody> postUrl(@Path("url") String url);

    @GET("{url}")
    Single<ResponseBody> getUrl(@Path("url") String url);

    @DELETE("{url}")
    Single<ResponseBody> deleteUrl(@Path("url") String url);

    @GET("/SystemNotification/{id}")
    Single<Response<ApiSystemNotification>> get(
            @Path(value = "id") int id
    );
}
