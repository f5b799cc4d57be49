/*
 * Loads and sends messages. Three reads share the /MessageList/{...} template: one by conversation
 * UUID with skip/take paging, one by conversation since a timestamp, and one by recipient number
 * with paging.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;

import java.util.UUID;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface IT101MessageService {

    @GET("/MessageList/{conversationId}")
    Single<Response<ApiMessageList>> getConversationMessages(
            @Path("conversationId") UUID conversationId,
            @Query("skip") int skip,
            @Query("take") int take
    );

    /**
     * The timestamp string goes into the query as given, so its format is whatever the caller
     * builds.
     */
    @GET("/MessageList/{conversationId}")
    Single<Response<ApiMessageList>> getConversationMessagesSince(
            @Path("conversationId") UUID conversationId,
            @Query("timestamp") String timestamp
    );

    /**
     * This shares its template with getConversationMessages, so the two requests differ only in
     * the path value: a number such as 17 here instead of a UUID's text.
     */
    @GET("/MessageList/{recipientId}")
    Single<Response<ApiMessageList>> getRecipientMessages(
            @Path("recipientId") int recipientId,
            @Query("skip") int skip,
            @Query("take") int take
    );

    /**
     * The message to send is the whole body, and the reply is typed as the stored message.
     */
    @POST("/Message")
    Single<Response<ApiMessage>> sendMessage(@Body ApiMessage message);
}
