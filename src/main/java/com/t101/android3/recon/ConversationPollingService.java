/*
 * Polls the conversation endpoint at a fixed rate and, when the inbox or sent box changed, posts
 * the poll result to a client's Messenger. The rate is read once from cached settings at creation.
 * The messenger comes from an extra on the bind or start intent. startPolling posts pollRunnable
 * after one interval; each run cancels any unfinished request, starts a new one and reposts
 * itself, so runs keep their rate whatever the replies until stopPolling. Creation, binding and
 * rebinding start the cycle; unbinding and destruction stop it.
 */
package com.t101.android3.recon;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.t101.android3.recon.common.T101Service;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiConversationPoll;
import com.t101.android3.recon.repositories.services.IConversationPollingService;

import java.util.Date;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConversationPollingService extends T101Service {
    private Messenger messenger;
    private final IBinder binder = new LocalBinder();

    private Handler handler;
    /**
     * Replaced by the server timestamp after each successful poll and sent with the next request.
     */
    private Date lastTimestamp;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // A request still running when the next interval arrives is dropped, together with its
            // result.
            if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                pollSubscription.unsubscribe();
            }
            String lastDateString = RestApiHelper.formatUtcDate(lastTimestamp);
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

            // Reposting here, not in the callbacks, keeps the schedule independent of whether or
            // when replies arrive.
            handler.postDelayed(this, pollFrequency);
        }
    };
    /**
     * In milliseconds; set once in onCreate.
     */
    private int pollFrequency;
    private Subscription pollSubscription;
    private IConversationPollingService conversationPollingService;

    /**
     * Exposes nothing. Binding only starts and stops polling and delivers the messenger extra.
     */
    public class LocalBinder extends Binder {
    }

    public void onPollFailure(RestApiException exception) {
        // Failures are only logged; the next run is already scheduled by the runnable.
        DebugHelper.logInfo(String.format("ConversationPollingService.conversationPollFailure(%s)", exception.getMessage()));
    }

    public void onPollSuccess(ApiConversationPoll poll) {
        DebugHelper.logInfo(String.format("ConversationPollingService.conversationPollSuccess(%s)", poll.Timestamp));

        // Keep the returned timestamp for the next poll and hand the
        // previous one on with the result
        Date returned = lastTimestamp;
        lastTimestamp = poll.Timestamp;
        poll.Timestamp = returned;

        // With no messenger, or with neither flag set, nothing is sent, yet the timestamp has
        // still advanced.
        if (messenger!= null && (poll.InboxChanged || poll.SentChanged)) {
            // Send the message back
            Message messageBackToUI = Message.obtain();
            messageBackToUI.obj = poll;
            try {
                messenger.send(messageBackToUI);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public IConversationPollingService getPollingService() {
        if (conversationPollingService == null) {
            conversationPollingService = T101Application.getInstance().getApiRetrofit().create(IConversationPollingService.class);
        }
        return conversationPollingService;
    }

    protected void startPolling() {
        // Removing first keeps one pending run when onCreate and onBind both call startPolling.
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, pollFrequency);
    }

    protected void stopPolling() {
        if (pollSubscription !=null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }

        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugHelper.logInfo(String.format("%s.onBind()", getClass().getSimpleName()));

        if(intent!=null && intent.hasExtra("com.t101.android3.recon.messenger")) {
            // A bind intent with the extra replaces any earlier messenger; one without it keeps
            // the previous messenger.
            messenger = intent.getParcelableExtra("com.t101.android3.recon.messenger");
        }

        startPolling();
        return binder;
    }

    @Override
    public void onCreate() {
        handler = new Handler();
        // For example, 15 seconds gives 15000 ms. The value is read only here, so later settings
        // changes apply only after the service is recreated.
        pollFrequency = 1000 * T101Application.getInstance().getAppSettingsCache().get().conversationPollFrequency;

        startPolling();
    }

    @Override
    public void onDestroy() {
        DebugHelper.logInfo(String.format("%s.onDestroy()", getClass().getSimpleName()));

        stopPolling();
    }

    @Override
    public void onRebind(Intent intent) {
        startPolling();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugHelper.logInfo("ConversationPollingService Received start id " + startId + ": " + intent);
        if(intent!=null && intent.hasExtra("com.t101.android3.recon.messenger")) {
            messenger = intent.getParcelableExtra("com.t101.android3.recon.messenger");
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopPolling();
        // Returning true routes later binds to onRebind, which restarts polling.
        return true;
    }
}
