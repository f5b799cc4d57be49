/*
 * Changes the relationship with another member through helper actions for friend requests,
 * friendship and favourites. Each call identifies the member only by the profileId query parameter
 * and has no @Body, so Retrofit posts an empty body. addFriend also sends updateVisibility as true
 * or false.
 */
package com.t101.android3.recon.repositories.services;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface IRelationshipApiService {

    // all of these calls are POST requests

    @POST("/Helpers/ProfileActions/AddFriend")
    Single<Response<String>> addFriend(
            @Query("profileId") int profileId,
            @Query("updateVisibility") boolean updateVisibility
    );

    /**
     * Favourites are added and removed through two separate action paths, each taking nothing but
     * the target profile id.
     */
    @POST("/Helpers/ProfileActions/AddToFavourites")
    Single<Response<String>> addToFavourites(
            @Query("profileId") int profileId
    );

    @POST("/Helpers/ProfileActions/RemoveFromFavourites")
    Single<Response<String>> removeFromFavourites(
            @Query("profileId") int profileId
    );

    @POST("/Helpers/ProfileActions/CancelFriendRequest")
    Single<Response<String>> cancelFriendRequest(
            @Query("profileId") int profileId
    );

    @POST("/Helpers/ProfileActions/RejectFriendRequest")
    Single<Response<String>> rejectFriendRequest(
            @Query("profileId") int profileId
    );

    @POST("/Helpers/ProfileActions/RemoveFriend")
    Single<Response<String>> removeFriend(
            @Query("profileId") int profileId
    );

    @POST("/Helpers/ProfileActions/DowngradeFriendToFavourite")
    Single<Response<String>> downgradeFriendToFavourite(
            @Query("profileId") int profileId
    );

    /**
     * Every method here wraps the reply in Response, so a refused action appears as a non-2xx
     * status that the caller must check, not as an error on the Single.
     */
    @POST("/Helpers/ProfileActions/AcceptFriendRequest")
    Single<Response<String>> acceptFriendRequest(
            @Query("profileId") int profileId
    );

}
