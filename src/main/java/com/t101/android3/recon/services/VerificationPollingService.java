/*
 * Runs a foreground service that repeatedly asks the verification API for the status of a pending
 * verification and announces the outcome by broadcast. Its inputs come from
 * VerificationPollingState, which must already hold the status URL, auth token, verification id
 * and start time before the service starts. Ticks run on a main-looper Handler every 5 seconds,
 * and each tick fires an asynchronous request whose result is handled on the main thread.
 * Completion, failure and the 30-minute timeout each cancel the pending tick, broadcast an intent
 * carrying the verification id, and stop the service; a 404 or an incomplete status simply lets
 * the next tick run.
 */
package com.t101.android3.recon.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.model.VerificationStatusApiModel;
import com.t101.android3.recon.repositories.services.ApiVerificationAuthTokenRequest;
import com.t101.android3.recon.repositories.services.IVerificationService;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationPollingService extends Service {

    private static final String TAG = "VerificationPolling";
    private static final String CHANNEL_ID = "verification_polling";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Delay between ticks; with the 30-minute cap below, that allows at most about 1,800,000 /
     * 5,000 = 360 status requests.
     */
    private static final int POLL_INTERVAL_MS = 5000;
    /**
     * Measured from the start time saved in VerificationPollingState, not from when this service
     * was created, so a recreated service keeps the original deadline.
     */
    private static final int MAX_POLL_DURATION_MS = 30 * 60 * 1000;

    private IVerificationService verificationService;
    private Handler pollHandler;
    /**
     * Non-null while a loop is scheduled; schedulePolling uses it as a guard, and
     * cancelScheduledPoll clears it, which is how a tick learns that polling was cancelled.
     */
    private Runnable pollRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        pollHandler = new Handler(Looper.getMainLooper());

        T101Application app = T101Application.getInstance();
        verificationService = app.obtainConnector(VerificationHttpConnector.class, 3)
                .getRetrofit()
                .create(IVerificationService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification();
        startForeground(NOTIFICATION_ID, notification);
        schedulePolling();
        // The system may recreate a sticky service after its process is killed; the intent is not
        // used because every input is read from persisted state.
        return START_STICKY;
    }

    private void schedulePolling() {
        if (pollRunnable != null) {
            return;
        }

        pollRunnable = new Runnable() {
            @Override
            public void run() {
                // The request runs asynchronously, so only the synchronous missing-URL or
                // missing-token failure can have nulled pollRunnable by the time this returns;
                // network outcomes arrive later and cancel whichever tick is already posted.
                checkStatus();

                // checkStatus may already have failed and cancelled polling
                if (pollRunnable == null) {
                    return;
                }

                long startTime = VerificationPollingState.getStartTime(VerificationPollingService.this);
                long elapsed = System.currentTimeMillis() - startTime;
                // A missing start time reads as 0, so elapsed spans the whole epoch time and the
                // first tick sends the timeout broadcast.
                if (elapsed > MAX_POLL_DURATION_MS) {
                    sendTimeoutBroadcast();
                    return;
                }

                // If another component clears the polling flag, no further tick is posted and no
                // broadcast is sent.
                if (VerificationPollingState.isPolling(VerificationPollingService.this)) {
                    pollHandler.postDelayed(this, POLL_INTERVAL_MS);
                }
            }
        };

        pollHandler.post(pollRunnable);
    }

    private void checkStatus() {
        String statusUrl = VerificationPollingState.getStatusUrl(this);
        String authToken = VerificationPollingState.getAuthToken(this);

        if (statusUrl == null || authToken == null) {
            Log.e(TAG, "Missing status URL or auth token");
            failWithoutError();
            return;
        }

        Log.d(TAG, "Checking status at: " + statusUrl);

        ApiVerificationAuthTokenRequest authRequest = new ApiVerificationAuthTokenRequest(authToken);

        // Network work goes to the io scheduler and results return to the main thread; transport
        // errors go to failWithError with the throwable.
        verificationService
                .getVerificationStatusByUrl(statusUrl, authRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleStatusResponse,
                        this::failWithError
                );
    }

    private void handleStatusResponse(Response<VerificationStatusApiModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            VerificationStatusApiModel status = response.body();
            Log.d(TAG, "Status response - IsComplete: " + status.IsComplete
                    + ", IsSuccessful: " + status.IsSuccessful
                    + ", IsFailed: " + status.IsFailed);

            // An incomplete status does nothing here; the tick already posted by the runnable
            // makes the next request 5 seconds later.
            if (status.IsComplete) {
                sendCompletedBroadcast(status);
            }
        } else {
            Log.e(TAG, "Failed to get status: " + response.code());
            // A 404 is not treated as a failure; polling continues
            if (response.code() == 404) {
                return;
            }
            // Any other non-success code, or a success with an empty body, ends polling as a
            // failure.
            failWithoutError();
        }
    }

    private void sendCompletedBroadcast(VerificationStatusApiModel status) {
        // Cancelling first removes the already-posted tick, so no further request starts after the
        // result is broadcast.
        cancelScheduledPoll();
        Intent completedIntent = new Intent("com.t101.android3.recon.VERIFICATION_COMPLETED");
        completedIntent.putExtra("is_successful", status.IsSuccessful);
        completedIntent.putExtra("is_failed", status.IsFailed);
        completedIntent.putExtra("verification_id", VerificationPollingState.getVerificationId(this));
        sendBroadcast(completedIntent);
        stopSelf();
    }

    private void failWithoutError() {
        failWithError(null);
    }

    private void failWithError(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "Error during polling", throwable);
        }
        cancelScheduledPoll();
        Intent failedIntent = new Intent("com.t101.android3.recon.VERIFICATION_FAILED");
        failedIntent.putExtra("verification_id", VerificationPollingState.getVerificationId(this));
        sendBroadcast(failedIntent);
        stopSelf();
    }

    private void cancelScheduledPoll() {
        if (pollHandler != null && pollRunnable != null) {
            pollHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the main-looper Handler stops calling into a destroyed
        // service.
        cancelScheduledPoll();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older releases NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Age Verification",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Processing age verification");
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Processing Age Verification")
                .setContentText("Checking verification status...")
                .setSmallIcon(R.drawable.ic_recon_black)
                .setPriority(Notification.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }

    private void sendTimeoutBroadcast() {
        cancelScheduledPoll();
        Intent timeoutIntent = new Intent("com.t101.android3.recon.VERIFICATION_TIMEOUT");
        timeoutIntent.putExtra("verification_id", VerificationPollingState.getVerificationId(this));
        sendBroadcast(timeoutIntent);
        stopSelf();
    }
}
