/*
 * Polls the conversation endpoint on a repeating timer while the app is in the foreground and
 * logged in. It stores the returned counts and change flags on the application object and
 * broadcasts that the counts changed. A Handler drives the cycle: restartPolling posts
 * pollRunnable at once, the runnable starts one request, and each success or failure schedules the
 * next run after the cached poll frequency. Creation, binding, rebinding and the login broadcast
 * restart the cycle; unbinding and destruction stop it. A separate receiver turns loss of
 * connectivity into an app broadcast.
 */
package com.t101.android3.recon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.t101.android3.recon.common.T101Service;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiConversationPoll;
import com.t101.android3.recon.repositories.services.IConversationPollingService;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BackgroundService extends T101Service {
    private IConversationPollingService conversationPollingService;

    private LocalCacheProvider<ApiAppSettings> settingsCache;
    private Subscription pollSubscription;

    private Handler handler;

    /**
     * Null until the first run, then replaced by the server's timestamp after each successful
     * poll; the next request sends it as its date.
     */
    private Date lastTimestamp = null;

    private final IBinder binder = new LocalBinder();

    /**
     * Only the no-connectivity case produces a broadcast; regaining a connection sends nothing.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                Intent lostBroadcast = new Intent();
                lostBroadcast.setAction("com.t101.android3.recon.CONNECTIVITY_LOST");
                sendBroadcast(lostBroadcast);
            }
        }
    };

    /**
     * Stays registered until the service is destroyed, so every login broadcast restarts polling.
     */
    private BroadcastReceiver loggedInReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            restartPolling();
        }
    };

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Check another subscription is not ongoing
            if (pollSubscription != null && !pollSubscription.isUnsubscribed()) return;

            // Returning here ends the cycle. Only restartPolling (bind, rebind or the login
            // broadcast) starts it again.
            if (!T101Application.isInForeground() || !T101Application.getInstance().isLoggedIn()) {
                stopPolling();
                return;
            }

            // The first request of the service's life uses the device's current time.
            if (lastTimestamp == null){
                lastTimestamp = Calendar.getInstance().getTime();
            }
            String lastDateString = RestApiHelper.formatUtcDate(lastTimestamp);
            // The request runs on the I/O scheduler, and immediate observation keeps the callbacks
            // there. onPollSuccess, onPollFailure and their schedulePoll run off the handler
            // thread, and the post moves the next run back onto it.
            pollSubscription = getPollingService().pollConversations(lastDateString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate()).
                    subscribe(new Action1<Response<ApiConversationPoll>>() {
                        @Override
                        public void call(Response<ApiConversationPoll> response) {
                            if (response.isSuccessful()) {
                                onPollSuccess(response.body());
                            } else {
                                onPollFailure(new RestApiException(response.code(), response.errorBody(), response.message()));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onPollFailure(new RestApiException(throwable));
                        }
                    });
        }
    };

    /**
     * Lets in-process clients reach this service instance after binding.
     */
    public class LocalBinder extends Binder {
        BackgroundService getService() {
            return BackgroundService.this;
        }
    }

    private void sendAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Fetched lazily from the application once and reused for every later schedule.
     */
    private LocalCacheProvider<ApiAppSettings> getSettingsCache() {
        if (this.settingsCache == null) {
            this.settingsCache = T101Application.getInstance().getAppSettingsCache();
        }
        return this.settingsCache;
    }

    /**
     * The Retrofit service is created on the first poll and reused.
     */
    private IConversationPollingService getPollingService() {
        if (this.conversationPollingService == null) {
            this.conversationPollingService = T101Application.getInstance().getApiRetrofit().create(IConversationPollingService.class);
        }
        return this.conversationPollingService;
    }

    // Schedule a poll with the current timeout.
    private void schedulePoll() {
        ApiAppSettings settings = getSettingsCache().get();

        // With no cached settings no next poll is scheduled, and polling stays stopped until
        // restartPolling runs.
        if (settings == null) {
            return;
        }

        // The frequency is in seconds; for example 30 becomes a delay of 30000 ms.
        schedulePollDelayed(settings.conversationPollFrequency * 1000);
    }

    private void schedulePollDelayed(int delay) {
        // Remove previous callbacks and unsubscribe.
        handler.removeCallbacks(pollRunnable);
        // Drops any request still running, so its callback cannot schedule a second overlapping
        // cycle.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }

        // Schedule the poll.
        handler.postDelayed(pollRunnable, delay);
    }

    private void registerReceivers() {
        registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Android 14 refuses a receiver for the app's own broadcasts that has no export flag.
        IntentFilter loggedInFilter = new IntentFilter("com.t101.android3.recon.LOGGED_IN_NOTIFICATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(this.loggedInReceiver, loggedInFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(this.loggedInReceiver, loggedInFilter);
    }

    /**
     * Failures are not reported. The cycle simply continues at the normal interval, so a server
     * error does not end polling.
     */
    public void onPollFailure(RestApiException exception) {
        // When poll fails, just schedule the next poll.
        schedulePoll();
    }

    public void onPollSuccess(ApiConversationPoll poll) {
        // The server's timestamp replaces the local one, so the next request starts from the
        // server's clock.
        lastTimestamp = poll.Timestamp;

        T101Application app = T101Application.getInstance();
        app.setPollCounts(poll.UnreadConversationCount, poll.NewVisitorCount, poll.FriendRequestCount);
        app.setInboxChanged(poll.InboxChanged);
        app.setSentChanged(poll.SentChanged);

        sendAction("com.t101.android3.recon.actionable_counts_changed");

        schedulePoll();
    }

    /**
     * Restarts polling: any in-flight request is dropped and a poll runs at once.
     */
    public void restartPolling() {
        if (pollSubscription !=null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        schedulePollDelayed(0); // re-schedule immediately
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts a poll at once before the binder is returned.
        restartPolling();
        return binder;
    }

    @Override
    public void onCreate() {
        // The handler binds to the thread running onCreate and must exist before restartPolling
        // posts to it.
        handler = new Handler();
        restartPolling();
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        DebugHelper.logInfo(String.format("%s.onDestroy()", getClass().getSimpleName()));

        stopPolling();
        unregisterReceiver(loggedInReceiver);
    }

    @Override
    public void onRebind(Intent intent) {
        restartPolling();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then restarts polling.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopPolling();
        // Returning true makes later binds arrive in onRebind, which restarts polling.
        return true;
    }

    public void stopPolling() {
        // Guards calls made before onCreate has created the handler.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }
}
