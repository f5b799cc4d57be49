/*
 * Drives a message thread screen: it pages a recipient's messages, deletes a conversation and
 * polls for messages newer than the view's last timestamp. Each request runs through RxJava off
 * the main thread and reports back on the Android main thread. One Subscription field per kind of
 * request lets isActive drop repeats. Polling uses a single-thread ScheduledExecutorService whose
 * fixed-rate task starts a fetch only when the previous fetch has finished. attachView shuts that
 * executor down, and startPolling builds a new one when it finds it shut down.
 */
package com.t101.android3.recon.presenters.messages;

import com.t101.android3.recon.components.presenters.DaggerT101MessagesComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.modules.presenters.T101MessagesModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.messages.T101MessageThreadViewContract;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class T101MessageThreadPresenter extends T101Presenter {
    /**
     * One pool thread runs both the periodic poll and the cancel task from cancelPolling.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Future of the fixed-rate poll; startPolling will not schedule another while this is set and
     * not cancelled.
     */
    private ScheduledFuture pollFuture;
    private Subscription threadSubscription;
    private Subscription conversationSubscription;
    private Subscription auxSubscription;
    private Subscription pollSubscription;

    /**
     * Both service fields are package-private so the members injector in this package can assign
     * them.
     */
    IT101MessageService messageService;
    IConversationsService conversationsService;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        unsubscribeQuietly(threadSubscription);
        unsubscribeQuietly(conversationSubscription);
        unsubscribeQuietly(auxSubscription);
        unsubscribeQuietly(pollSubscription);
        // Shutting down cancels the poll schedule and ends the thread; startPolling makes a new executor.
        scheduler.shutdown();
    }

    @Override
    public T101MessageThreadViewContract getView() {
        return (T101MessageThreadViewContract) super.getView();
    }

    /**
     * The cancel is scheduled on the executor with zero delay instead of being run inline, so
     * pollFuture is read and cancelled on the same thread that runs the poll ticks. If the
     * executor is already shut down, schedule throws, and the exception's message is logged
     * instead.
     */
    public void cancelPolling() {
        try {
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // A null future means startPolling never scheduled anything.
                    if (pollFuture == null) return;

                    // Passing true interrupts a tick in progress; once the future is cancelled,
                    // the next startPolling may schedule again.
                    pollFuture.cancel(true);
                }
            }, 0, TimeUnit.SECONDS);
        } catch (Exception e) {
            DebugHelper.logError(String.format("Unable to shut down scheduler: %s", e.getMessage()));
        }
    }

    public void deleteThread(UUID threadId) {
        // Only one delete request at a time. Extra calls are dropped.
        if (isActive(conversationSubscription)) {
            return;
        }

        // The conversation is deleted on the service. On success the view scrolls to the bottom.
        conversationSubscription = conversationsService.deleteConversation(threadId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ResponseBody>>() {
                            @Override
                            public void call(Response<ResponseBody> response) {
                                if (getView() == null) return;

                                // Only a successful reply scrolls the view; a failed one is shown
                                // as a RestApiException built from the response.
                                if (!response.isSuccessful()) {
                                    getView().showError(new RestApiException(response));
                                } else {
                                    getView().scrollToBottom();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    /**
     * Requests one page of the recipient's messages, passing offset as given and the page size
     * from the app settings. While a page request is still pending, further calls return at once.
     */
    public void loadMessages(int recipientId, int offset) {
        if (isActive(threadSubscription)) return;

        threadSubscription = messageService
                .getRecipientMessages(recipientId, offset, getAppSettings().pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ApiMessageList>>() {
                            @Override
                            public void call(Response<ApiMessageList> response) {
                                if (getView() == null) { return; }

                                if (!response.isSuccessful()) {
                                    getView().showError(new RestApiException(response));
                                }

                                getView().showMessageList(response.body());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    /**
     * Reads the view's last timestamp and conversation id once, so every tick asks for messages
     * since that same instant. It returns without scheduling when a live poll exists or when
     * either value is null. getView() is dereferenced here without a check, so a view must be
     * attached.
     */
    public void startPolling() {
        if (pollFuture != null && !pollFuture.isCancelled()) return;

        Date lastTimestamp = getView().getTimestamp();
        final UUID conversationId = getView().getConversationId();

        if (lastTimestamp == null || conversationId == null) return;

        // Formatted once as a UTC string via RestApiHelper and captured by the task below.
        final String since = RestApiHelper.formatUtcDate(lastTimestamp);
        // After attachView has shut the executor down, scheduleAtFixedRate on it would be
        // rejected, so a fresh single-thread pool takes its place.
        if (scheduler.isShutdown()) scheduler = Executors.newScheduledThreadPool(1);

        // Initial delay and period are both messageThreadPollFrequency seconds. With 10, for
        // example, ticks fall at 10 s, 20 s, 30 s and so on. Each tick only subscribes and
        // returns, so ticks do not pile up on the pool thread.
        pollFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A tick is skipped while the previous fetch is still running, so slow replies
                // never stack up.
                if (isActive(pollSubscription)) return;
                // With no view, the poll subscription is released and the tick does nothing; the
                // schedule itself keeps running until cancelled.
                if (getView() == null) {
                    unsubscribeQuietly(pollSubscription);
                    return;
                }

                pollSubscription = messageService
                        .getConversationMessagesSince(conversationId, since)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Response<ApiMessageList>>() {
                            @Override
                            public void call(Response<ApiMessageList> response) {
                                if (getView() == null) { return; }

                                if (response.isSuccessful()) {
                                    getView().showMessageList(response.body());
                                } else {
                                    getView().showError(new RestApiException(response));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(throwable));
                            }
                        });
            }
        }, getAppSettings().messageThreadPollFrequency,
                getAppSettings().messageThreadPollFrequency,
                TimeUnit.SECONDS);
    }

    @Override
    public void injectDependencies() {
        // Both services are assigned here and stay null until injectDependencies has run.
        DaggerT101MessagesComponent.builder()
                .t101MessagesModule(new T101MessagesModule())
                .build()
                .injectThread(this);
    }
}
