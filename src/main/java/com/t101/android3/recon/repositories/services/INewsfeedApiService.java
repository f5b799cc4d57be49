/*
 * Declares named integer alert-type codes and one paged GET of newsfeed alerts, wrapped in
 * Response.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiNewsfeedAlert;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface INewsfeedApiService {

    /**
     * Codes run 0 to 13 with no gaps or repeats; ALERT_TYPE_NEWS_STORY lacks modifiers but, as an
     * interface field, is public static final like the rest.
     */
    public static final int ALERT_TYPE_ALL = 0;
    int ALERT_TYPE_NEWS_STORY = 1;
    public static final int ALERT_TYPE_MICRO_NEWS_STORY = 2;
    public static final int ALERT_TYPE_EVENT_ADDED = 3;
    public static final int ALERT_TYPE_CHECKOUT_MEMBERS = 4;
    public static final int ALERT_TYPE_CRUISE = 5;
    public static final int ALERT_TYPE_EVENT_ATTENDANCE = 6;
    public static final int ALERT_TYPE_EVENT_PHOTO_UPLOAD = 7;
    public static final int ALERT_TYPE_FRIEND_REQUEST = 8;
    public static final int ALERT_TYPE_MEMBER_PHOTO_UPLOAD = 9;
    public static final int ALERT_TYPE_RECOMMENDED_FOR_YOU = 10;
    public static final int ALERT_TYPE_WAD_DONATION = 11;
    public static final int ALERT_TYPE_SPONSORED_LINK = 12;
    public static final int ALERT_TYPE_ACCEPTED_FRIEND_REQUEST = 13;

    /**
     * Retrofit repeats tid once per list element, e.g. [1, 5] gives tid=1&tid=5, and leaves out
     * timestamp when it is null.
     */
    @GET("/NewsfeedAlert")
    public Single<Response<ArrayList<ApiNewsfeedAlert>>> getNewsfeedAlerts(
            @Query("take") int take,
            @Query("tid") List<Integer> tid,
            @Query("timestamp") String timeStamp,
            @Query("before") boolean before,
            @Query("isPoll") boolean isPoll);

}
