/*
 * Declares one GET that sends a timestamp string as a query parameter; Retrofit leaves the
 * parameter out when the string is null.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiConversationPoll;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IConversationPollingService {
    @GET("/ConversationPoll")
    Single<Response<ApiConversationPoll>> pollConversations(
            @Query("timestamp") String timestamp
    );
}
