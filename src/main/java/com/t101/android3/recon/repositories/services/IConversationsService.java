/*
 * Declares Retrofit calls to page through conversations, fetch them since a timestamp, or delete
 * one, each wrapped in Response so callers read the HTTP status themselves.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiConversationList;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface IConversationsService {
    @GET("ConversationList")
    Single<Response<ApiConversationList>> getConversations(
            @Query("inbox") boolean inbox,
            @Query("skip") int skip,
            @Query("take") int take
    );

    /**
     * Uses the same path as getConversations, with a timestamp query in place of skip and take.
     */
    @GET("ConversationList")
    Single<Response<ApiConversationList>> getConversationsSince(
            @Query("inbox") boolean inbox,
            @Query("timestamp") String timestamp
    );

    @DELETE("Conversation/{conversationId}")
    Single<Response<ResponseBody>> deleteConversation(@Path("conversationId") UUID conversationId);
}
