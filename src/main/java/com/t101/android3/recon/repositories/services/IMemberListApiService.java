/*
 * Declares GETs for many member lists, each returning a Response around an ArrayList of profile
 * items. Every call sends skip and take as query parameters for paging; some pairs share a path
 * and differ only by an added timestamp or onlineBefore string, which Retrofit drops from the URL
 * when null.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

/**
 * Members list contract for Retrofit
 */

public interface IMemberListApiService {

    /**
     * Same path as getWhoCruisedMe, plus a timestamp string query.
     */
    @GET("/Helpers/ProfileList/WhoCruisedMe")
    Single<Response<ArrayList<ApiProfileListItem>>> getWhoCruisedMeSince(
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("timestamp") String timestamp);

    @GET("/Helpers/ProfileList/GetMoreRecommendedMembers")
    Single<Response<ArrayList<ApiProfileListItem>>> getMoreRecommendedMembers(
            @Query("profileId") int profileId,
            @Query("skip") int skip,
            @Query("take") int take);

    @GET("/Helpers/ProfileList/GetMoreCheckOutTheseMembers")
    Single<Response<ArrayList<ApiProfileListItem>>> getMoreCheckOutTheseMembers(
            @Query("profileId") int profileId,
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * Same path as getOnlineMembersByLocation, plus onlineBefore; e.g. (3, 0, 20, s) requests
     * ...?locationId=3&skip=0&take=20&onlineBefore=s with s URL-encoded.
     */
    @GET("/Helpers/ProfileList/Online")
    Single<Response<ArrayList<ApiProfileListItem>>> getOnlineMembersBefore(
            @Query("locationId") int locationId,
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("onlineBefore") String onlineBeforeTimeString);

    @GET("/Helpers/ProfileList/Online")
    Single<Response<ArrayList<ApiProfileListItem>>> getOnlineMembersByLocation(
            @Query("locationId") int locationId,
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * For example getFriends(5, 40, 20) requests
     * /Helpers/ProfileList/Friends?profileId=5&skip=40&take=20.
     */
    @GET("/Helpers/ProfileList/Friends")
    Single<Response<ArrayList<ApiProfileListItem>>> getFriends(
            @Query("profileId") int profileId,
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * Retrofit URL-encodes the profile name into the profileName query.
     */
    @GET("/Helpers/ProfileList/SearchByProfileName")
    Single<Response<ArrayList<ApiProfileListItem>>> searchProfilesByName(
            @Query("profileName") String profileName,
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * onlineOnly is sent as true or false in the query string.
     */
    @GET("/Helpers/ProfileList/MyFavourites")
    Single<Response<ArrayList<ApiProfileListItem>>> getMyFavourites(
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("onlineOnly") boolean onlineOnly);

    /**
     * Latitude and longitude go out as double query values, so (51.5, -0.1, 0, 10) sends
     * latitude=51.5&longitude=-0.1&skip=0&take=10.
     */
    @GET("/Helpers/ProfileList/Nearby")
    Single<Response<ArrayList<ApiProfileListItem>>> getNearbyMembers(
            @Query("latitude") double memberLat,
            @Query("longitude") double memberLng,
            @Query("skip") int skip,
            @Query("take") int take);

    @GET("/Helpers/ProfileList/MyVisitors")
    Single<Response<ArrayList<ApiProfileListItem>>> getMyVisitors(
            @Query("skip") int skip,
            @Query("take") int take);

    @GET("/Helpers/ProfileList/WhoCruisedMe")
    Single<Response<ArrayList<ApiProfileListItem>>> getWhoCruisedMe(
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * eventId is sent as a query parameter alongside skip and take.
     */
    @GET("/Helpers/ProfileList/WhoIsAttendingEvent")
    Single<Response<ArrayList<ApiProfileListItem>>> getEventAttendees(
            @Query("eventId") int eventId,
            @Query("skip") int skip,
            @Query("take") int take);

    /**
     * Unlike the others this path is not under /Helpers/ProfileList, though it takes the same skip
     * and take paging.
     */
    @GET("/BlockedMember")
    Single<Response<ArrayList<ApiProfileListItem>>> getBlockedMembers(
            @Query("skip") int skip,
            @Query("take") int take);
}
