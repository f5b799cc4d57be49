/*
 * Keeps one app-wide scheduler that periodically reports verification stats for the signed-in
 * profile, using a verification token persisted in its own SharedPreferences file. startPolling
 * stores the token and sends an update at once if the configured period has passed since the last
 * successful one. It then starts a main-thread Handler loop that wakes once per period, rechecks
 * the same condition and reposts itself. The period comes from the cached app settings in hours,
 * with 24 hours used when none are cached. Only a successful response records the poll time, so
 * failed or skipped sends are retried at the next wake.
 */
package com.t101.android3.recon.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.repositories.services.ApiVerificationAuthTokenRequest;
import com.t101.android3.recon.repositories.services.IVerificationService;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationStatsManager {

    private static final String TAG = "VerificationStatsManager";
    private static final String PREFS_NAME = "verification_stats_polling";
    private static final String KEY_LAST_POLL_TIME = "last_poll_time";
    private static final String KEY_VERIFICATION_TOKEN = "verification_token";

    private static VerificationStatsManager instance;

    private IVerificationService service;
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * Checked by each wake and by scheduleNextPoll, so a wake that is already dequeued when
     * stopPolling runs does not post another.
     */
    private boolean polling = false;
    private Context appContext;

    public static synchronized VerificationStatsManager getInstance(Context context) {

        if (instance == null) {
            // Only the first caller's context is used; contexts passed in later calls are ignored.
            instance = new VerificationStatsManager(context);
        }
        return instance;
    }

    private VerificationStatsManager(Context context) {
        // The application context is held so the singleton keeps no reference to an activity or
        // service that was passed in.
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());

        T101Application app = T101Application.getInstance();
        service = app.obtainConnector(VerificationHttpConnector.class, 3)
                .getRetrofit()
                .create(IVerificationService.class);
    }

    public void startPolling(String verificationToken) {
        if (verificationToken == null || verificationToken.isEmpty()) {
            Log.w(TAG, "Cannot start polling - no verification token");
            return;
        }

        // Stored before sending so resumePolling can restart later with the same token.
        saveVerificationToken(verificationToken);

        if (shouldPoll()) {
            sendStatsUpdate(verificationToken);
        }

        // The loop's first wake is one full period away, so the immediate send above covers the
        // start.
        startPollingLoop(verificationToken);
    }

    public void stopPolling() {
        polling = false;
        if (pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
        // The last poll time is kept, so a later startPolling still waits out the remaining
        // period.
        clearToken();
    }

    public boolean shouldPoll() {
        long lastPollTime = getLastPollTime();
        long now = System.currentTimeMillis();

        // 0 means no update has ever succeeded, so an update is due at once.
        if (lastPollTime == 0) {
            return true;
        }

        ApiAppSettings settings = T101Application.getInstance().getAppSettingsCache().get();
        if (settings == null) {
            Log.w(TAG, "No app settings available - defaulting to 24 hour interval");
            long defaultIntervalMs = 24 * 60 * 60 * 1000L;
            return (now - lastPollTime) >= defaultIntervalMs;
        }

        // For example, a period of 12 hours gives 43,200,000 ms; if the last success was 10 hours
        // ago, the result is false.
        long intervalMs = settings.verificationStatsUpdatePeriodHours * 60L * 60L * 1000L;
        boolean shouldPoll = (now - lastPollTime) >= intervalMs;
        Log.d(TAG, "Last poll: " + lastPollTime + ", current: " + now + ", interval: " + (intervalMs / 1000 / 60 / 60) + " hours, should poll: " + shouldPoll);

        return shouldPoll;
    }

    public void resumePolling() {
        String token = getVerificationToken();
        if (token != null) {
            startPolling(token);
        }
    }

    private void startPollingLoop(String verificationToken) {
        polling = true;
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!polling) {
                    return;
                }

                if (shouldPoll()) {
                    sendStatsUpdate(verificationToken);
                }

                // Reposting happens whether or not an update was sent, so the loop keeps running
                // until stopPolling.
                scheduleNextPoll();
            }
        };

        scheduleNextPoll();
    }

    private void scheduleNextPoll() {
        if (!polling) {
            return;
        }

        // Falls back to 24 hours when no app settings are cached
        ApiAppSettings settings = T101Application.getInstance().getAppSettingsCache().get();
        // Settings are read on every scheduling, so a changed period applies from the next wake.
        long intervalMs = settings != null
                ? (long) settings.verificationStatsUpdatePeriodHours * 60L * 60L * 1000L
                : 24 * 60 * 60 * 1000L;

        Log.d(TAG, "Scheduling next poll check in " + (intervalMs / 1000 / 60 / 60) + " hours");
        handler.postDelayed(pollRunnable, intervalMs);
    }

    private void sendStatsUpdate(String verificationToken) {
        ApiSession session = T101Application.getInstance().getSessionCache().get();
        // Without a session nothing is sent and the poll time stays unchanged, so the next wake
        // tries again.
        if (session == null) {
            Log.w(TAG, "No active session - cannot update verification stats");
            return;
        }

        String profileId = String.valueOf(session.profileId);
        ApiVerificationAuthTokenRequest tokenRequest = new ApiVerificationAuthTokenRequest(verificationToken);

        service
                .updateVerificationStats(profileId, tokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleUpdateResponse(response),
                        VerificationStatsManager::logUpdateError
                );
    }

    private void handleUpdateResponse(Response response) {
        if (response.isSuccessful()) {
            // The poll time advances only here; non-success codes and transport errors leave it as
            // it was.
            saveLastPollTime();
        } else {
            Log.w(TAG, "Failed to update verification stats: " + response.code());
        }
    }

    /**
     * Errors are only logged, and the loop itself is unaffected.
     */
    private static void logUpdateError(Throwable error) {
        Log.e(TAG, "Error updating verification stats", error);
    }

    private void saveLastPollTime() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        prefs.edit().putLong(KEY_LAST_POLL_TIME, now).apply();
        Log.d(TAG, "Saved last poll time: " + now);
    }

    private void saveVerificationToken(String token) {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_VERIFICATION_TOKEN, token).apply();
    }

    private String getVerificationToken() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_VERIFICATION_TOKEN, null);
    }

    private long getLastPollTime() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_LAST_POLL_TIME, 0);
    }

    private void clearToken() {
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().remove(KEY_VERIFICATION_TOKEN).apply();
    }
}
