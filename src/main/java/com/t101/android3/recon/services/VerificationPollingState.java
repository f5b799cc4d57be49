/*
 * Keeps the state of one verification polling run in a private SharedPreferences file, so the
 * state outlives the polling service and process restarts. Writers set the verification id and
 * start time together with the polling flag, and they save the auth token and status URL
 * separately; the polling service only reads these values. Reads fall back to null, false or 0
 * when a key was never written, and clearState removes every key at once.
 */
package com.t101.android3.recon.services;

import android.content.Context;
import android.content.SharedPreferences;

public class VerificationPollingState {

    private static final String PREFS_NAME = "verification_polling";
    private static final String KEY_IS_POLLING = "is_polling";
    private static final String KEY_VERIFICATION_ID = "verification_id";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_STATUS_URL = "status_url";

    public static void markPollingStarted(Context context, String verificationId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously but updates the in-memory values at once, so a
        // service started right after this call already sees them.
        prefs.edit()
                .putBoolean(KEY_IS_POLLING, true)
                .putString(KEY_VERIFICATION_ID, verificationId)
                .putLong(KEY_START_TIME, System.currentTimeMillis())
                .apply();
    }

    public static void saveAuthToken(Context context, String authToken) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_AUTH_TOKEN, authToken).apply();
    }

    public static void saveStatusUrl(Context context, String statusUrl) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_STATUS_URL, statusUrl).apply();
    }

    public static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    public static String getStatusUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_STATUS_URL, null);
    }

    public static boolean isPolling(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_POLLING, false);
    }

    public static String getVerificationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_VERIFICATION_ID, null);
    }

    public static long getStartTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A result of 0 means no start was recorded.
        return prefs.getLong(KEY_START_TIME, 0);
    }

    public static void clearState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }
}
