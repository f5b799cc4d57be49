/*
 * Wraps Firebase Analytics behind a lazily created shared instance and turns app models into event
 * parameters and user properties. Interest lists are spread by position across five fixed keys.
 * Privacy flags become true or false string properties, while events and the user id pass straight
 * through to Firebase.
 */
package com.t101.android3.recon.connectors;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.t101.android3.recon.model.ApiInterest;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiProfileInterest;

import java.util.ArrayList;
import java.util.List;

public class T101AnalyticsConnector {

    private static T101AnalyticsConnector instance;
    private final FirebaseAnalytics analytics;

    T101AnalyticsConnector(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the Context given on the first call is used; later calls return the same instance and
     * ignore their argument.
     */
    public static T101AnalyticsConnector getInstance(Context context) {
        if (instance == null) {
            instance = new T101AnalyticsConnector(context);
        }
        return instance;
    }

    /**
     * Maps a zero-based position to interests_id_1 through interests_id_4; position 4 and every
     * later position share interests_id_5.
     */
    private static String interestKey(int counter){
        switch (counter){
            case 0:
                return "interests_id_1";
            case 1:
                return "interests_id_2";
            case 2:
                return "interests_id_3";
            case 3:
                return "interests_id_4";
            default:
                return "interests_id_5";
        }
    }

    public void logEvent(String event, Bundle params) {
        if (analytics != null) analytics.logEvent(event, params);
    }

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    public void setInterestProperties(ArrayList<ApiProfileInterest> interests){
        // Null or empty input sets nothing, so properties from an earlier call keep their old
        // values.
        if (interests != null && !interests.isEmpty()) {
            // With seven interests, positions 4, 5 and 6 all write interests_id_5 in turn, so that
            // property ends up holding the seventh id.
            for (int i = 0; i < interests.size(); i++) {
                setUserProperty(interestKey(i), String.valueOf(interests.get(i).getId()));
            }
        }
    }

    /**
     * Uses the same positional keys as the user properties, so a bundle built from more than five
     * interests keeps only the last id under interests_id_5.
     */
    public static Bundle interestsBundle(List<ApiInterest> interests){
        Bundle bundle = new Bundle();
        for (int i = 0; i < interests.size(); i++){
            bundle.putString(interestKey(i), String.valueOf(interests.get(i).id));
        }
        return bundle;
    }

    public void setPrivacyProperties(ApiPrivacySettings settings){
        // Each flag is sent as the text true or false.
        setUserProperty("is_visible", String.valueOf(settings.isVisible()));
        setUserProperty("message_notification", String.valueOf(settings.isAllowMessageNotification()));
        setUserProperty("cruise_notification", String.valueOf(settings.isAllowEmailCruiseNotification()));
        setUserProperty("friend_event_notification", String.valueOf(settings.isAllowEmailFriendEventNotification()));
        setUserProperty("friend_request_notification", String.valueOf(settings.isAllowEmailFriendRequestNotification()));
    }

    public void setUserId(String userId) {
        analytics.setUserId(userId);
    }
}
