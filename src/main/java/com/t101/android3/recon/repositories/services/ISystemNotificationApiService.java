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
import retrofit2.http.Url;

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
     * DELETE. As a @Url it is resolved against the base URL as it stands, slashes and query kept.
     */
    @POST
    Single<ResponseBody> postUrl(@Url String url);

    @GET
    Single<ResponseBody> getUrl(@Url String url);

    @DELETE
    Single<ResponseBody> deleteUrl(@Url String url);

    @GET("/SystemNotification/{id}")
    Single<Response<ApiSystemNotification>> get(
            @Path(value = "id") int id
    );
}
