/*
 * Drives a conversation screen. It loads pages of messages, sends and deletes, polls for new
 * messages on a timer, and turns on profile visibility so a send can be retried. Messages are
 * fetched by recipient userId until a load result supplies a conversationId, and from then on by
 * conversation. Each network call runs on a background thread, its results run on the main thread,
 * and it is stored in its own Subscription field; most calls ignore a request while the matching
 * field is still active. Polling runs on a one-thread scheduler that attachView shuts down and
 * startAutoRefresh recreates. Dependencies are filled by Dagger in injectDependencies, which must
 * run before any service call.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerT101MessagesComponent;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MessageSenderProfile;
import com.t101.android3.recon.modules.presenters.PrivacySettingsModule;
import com.t101.android3.recon.modules.presenters.T101MessagesModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;
import com.t101.android3.recon.presenters.viewContracts.T101MessagesViewContract;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the messages view
 */
public class T101MessagesPresenter extends RecyclerViewPresenter {

    @Inject
    IT101MessageService messageService;

    @Inject
    IConversationsService conversationsService;

    @Inject
    IPrivacySettingsService privacySettingsService;

    @Inject
    LocalCacheProvider<ApiPrivacySettings> privacySettingsCache;

    /**
     * One thread runs both the periodic refresh and the cancel that stopAutoRefresh queues, so the
     * two run in order.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private Subscription actionSubscription;
    private Subscription loadSubscription;
    private Subscription sendSubscription;
    private Subscription refreshSubscription;
    /**
     * refreshFuture and refreshing together make up the state that isAutoRefreshing reads.
     */
    private ScheduledFuture refreshFuture;
    private boolean refreshing;
    private int userId;
    private UUID conversationId;
    /**
     * Fallback date for polling, used only when no view is attached.
     */
    private Date messageDate;
    private Subscription visibilitySubscription;
    private Subscription privacySubscription;

    private ApiPrivacySettings privacySettings;

    public void sendMessage(final String body, int userId, List<UUID> unreadMessages) {
        // A second send while one is still in flight is dropped, not queued.
        if (isActive(sendSubscription)) return;

        // Storing the recipient lets fetchMessages fall back to the recipient endpoint when there
        // is no conversation yet.
        setUserId(userId);
        ApiMessage message = new ApiMessage(body, userId, unreadMessages);
        sendSubscription = messageService.sendMessage(message).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ApiMessage>>() {
                    @Override
                    public void call(Response<ApiMessage> response) {
                        if (getView() == null) return;
                        if (!response.isSuccessful()) {
                            // A 401 goes to onUnauthorized. Other failures hand the
                            // unsent body back to the view along with the error.
                            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                getView().onUnauthorized();
                                return;
                            }
                            getView().showRequestError(new RestApiException(response), body);
                            return;
                        }
                        // A successful send adds the returned message to the view and clears
                        // pending photo ids. A failed send keeps the body so the view can offer it
                        // again.
                        getView().addMessage(response.body());
                        getView().clearPendingPhotoIds();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (getView() == null) return;
                        getView().showRequestError(new RestApiException(error), body);
                    }
                });
    }

    public void startAutoRefresh(int interval) {
        // isAutoRefreshing is false once stopAutoRefresh has run, even if its queued cancel has
        // not, so a new schedule can start before the old one ends.
        if (isAutoRefreshing()) return;
        // attachView shuts the executor down; a shut-down executor rejects tasks, so a new one is made.
        if (scheduler.isShutdown()) scheduler = Executors.newScheduledThreadPool(1);
        Runnable autoRefresh = new Runnable() {
            @Override
            public void run() {
                // A tick does nothing until there is both a conversation and a date to poll from.
                if (getLastMessageDate() == null || getConversationId() == null) return;
                // Each tick replaces a poll still in flight rather than running two at once.
                if (isActive(refreshSubscription)) unsubscribeQuietly(refreshSubscription);
                refreshSubscription =
                        messageService.getConversationMessagesSince(getConversationId(),
                                RestApiHelper.formatUtcDate(getLastMessageDate())).subscribeOn(Schedulers
                                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new Action1<Response<ApiMessageList>>() {
                                    @Override
                                    public void call(Response<ApiMessageList> response) {
                                        if (getView() == null) return;
                                        if (!response.isSuccessful()) {
                                            getView().showError(new RestApiException(response));
                                            return;
                                        }
                                        ApiMessageList result = response.body();
                                        if (result == null) {
                                            getView().showError(new RestApiException(response));
                                            return;
                                        }
                                        getView().showMessages(result.Messages);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Poll failures are only logged and never shown, so the
                                        // next tick simply tries again.
                                        DebugHelper.logError("");
                                    }
                                });
            }
        };
        // The interval is in seconds and the first run comes after one full interval: with 30,
        // ticks run at 30, 60 and 90 seconds.
        refreshFuture = scheduler.scheduleAtFixedRate(autoRefresh, interval, interval, TimeUnit.SECONDS);
        refreshing = true;
    }

    public UUID getConversationId() {
        return conversationId;
    }

    public void setConversationId(UUID id) {
        conversationId = id;
    }

    public void loadMessages(int offset) {
        // loadMessages and loadMessagesSince share loadSubscription, so a load in progress makes
        // either call a no-op.
        if (isActive(loadSubscription)) return;

        T101Application app = T101Application.getInstance();
        // Unlike loadMessagesSince, this load is skipped when the user is not logged in.
        if (!app.isLoggedIn()) return;

        loadSubscription = fetchMessages(offset, getPageSize(), null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ApiMessageList>>() {
                    @Override
                    public void call(Response<ApiMessageList> response) {
                        // A non-success response, 401 included, goes to onLoadError here, so
                        // onMessagesLoaded's 401 branch is reached only from loadMessagesSince.
                        if (!response.isSuccessful()) {
                            onLoadError(new RestApiException(response));
                            return;
                        }
                        onMessagesLoaded(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }
                });
    }

    @Override
    public void refresh(int offset) {
        // A refresh reloads from the given offset through the same in-flight guard.
        loadMessages(offset);
    }

    public void setMessageDate(Date timestamp) {
        messageDate = timestamp;
    }

    private Date getLastMessageDate() {
        // An attached view's own timestamp takes precedence over the stored messageDate.
        return getView() == null ? messageDate : getView().getTimestamp();
    }

    public void loadMessagesSince(Date date) {
        if (isActive(loadSubscription)) return;
        // The offset is always 0, and every response, failed or not, goes to onMessagesLoaded,
        // which sorts out 401 and other failures.
        loadSubscription = fetchMessages(0, getPageSize(), date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiMessageList>>() {
                    @Override
                    public void call(Response<ApiMessageList> response) {
                        onMessagesLoaded(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }
                });
    }

    public void deleteConversation() {
        if (isActive(actionSubscription)) return;

        // Runs on a new thread rather than the IO pool. actionSubscription keeps a second delete
        // from starting while one is in flight.
        actionSubscription = conversationsService.deleteConversation(getConversationId())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> response) {
                        if (getView() == null) return;
                        if (!response.isSuccessful()) {
                            getView().showError(new RestApiException(response.code(),
                                    response.errorBody(), response.message()));
                            return;
                        }
                        getView().onConversationDeleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null) return;
                        getView().showError(new RestApiException(throwable));
                    }
                });
    }

    private void onLoadError(Throwable e) {
        // The list is refreshed after the error is shown, so it is redrawn even when no new data
        // arrived.
        if (view == null || view.get() == null) return;
        ((SubscriberViewContract) view.get()).showError(new T101InternalException(e.getMessage()));
        ((T101MessagesViewContract) view.get()).refreshList();
    }

    private void onMessagesLoaded(Response<ApiMessageList> response) {
        if (view == null || view.get() == null) return;
        // A 401 is checked before the general failure check so that it reaches onUnauthorized, not
        // showError.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            getView().onUnauthorized();
            return;
        }

        if (!response.isSuccessful()) {
            getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
            return;
        }

        ApiMessageList list = response.body();
        // A success with no body changes nothing.
        if (list == null) return;
        T101MessagesViewContract v = (T101MessagesViewContract) view.get();
        v.showSenders(toSenderProfiles(list.Profiles));
        // The id goes to both the view and the presenter, so later fetches use the conversation
        // endpoints instead of the recipient one.
        v.setConversationId(list.ConversationId);
        v.showMessages(list.Messages);
        v.refreshList();
        setConversationId(list.ConversationId);
    }

    private static ArrayList<MessageSenderProfile> toSenderProfiles(List<ApiProfileListItem> source) {
        ArrayList<MessageSenderProfile> profiles = new ArrayList<>();
        // Returns an empty list, never null, when the source is null or empty.
        if (source == null || source.isEmpty()) return profiles;

        for (ApiProfileListItem item : source) {
            profiles.add(new MessageSenderProfile(item));
        }

        return profiles;
    }

    private Single<Response<ApiMessageList>> fetchMessages(int offset, int size, Date since) {
        // Three cases: with no conversation, load by recipient and ignore since; with a
        // conversation but no date, load a page by offset; with both, fetch everything since the
        // date, ignoring offset and size.
        if (since == null || getConversationId() == null) {
            if (getConversationId() == null) {
                return messageService.getRecipientMessages(getUserId(), offset, size);
            } else {
                return messageService.getConversationMessages(getConversationId(), offset, size);
            }
        } else {
            String date = RestApiHelper.formatUtcDate(since);
            return messageService.getConversationMessagesSince(getConversationId(), date);
        }
    }

    //region life cycle methods

    @Override
    public void attachView(BasicViewContract v) {
        // Every in-flight call is cancelled, so no old callback reaches the new view.
        super.attachView(v);
        unsubscribeQuietly(loadSubscription);
        unsubscribeQuietly(sendSubscription);
        unsubscribeQuietly(actionSubscription);
        unsubscribeQuietly(refreshSubscription);
        unsubscribeQuietly(visibilitySubscription);
        unsubscribeQuietly(privacySubscription);
        // The cancel is queued before shutdown. A delayed task already submitted still runs after
        // shutdown by default, so the queued cancel still happens.
        stopAutoRefresh();
        // Its thread ends once the queued cancel has run; startAutoRefresh makes a new executor.
        scheduler.shutdown();
    }

    public void updatePrivacySettings() {
        // A newer visibility update replaces one still in flight.
        if (isActive(visibilitySubscription)) unsubscribeQuietly(visibilitySubscription);
        ApiPrivacySettings settings = getPrivacySettings();
        // This changes the settings object held by the presenter, so the visible flag stays set
        // for later reads even when the request fails.
        settings.setVisible(true);
        int id = T101Application.getInstance().getProfileId();
        visibilitySubscription = privacySettingsService.updatePrivacySettings(id, settings)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Void>>() {
                    @Override
                    public void call(Response<Void> response) {
                        if (getView() == null) return;
                        if (!response.isSuccessful()) {
                            getView().showError(new RestApiException(response));
                            return;
                        }
                        // Once visibility is saved, the view is asked to retry the send.
                        getView().retrySendMessage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null) return;
                        getView().showError(new RestApiException(throwable));
                    }
                });
    }

    public void stopAutoRefresh() {
        try {
            // The cancel is submitted to the scheduler instead of run directly, so it executes on
            // the refresh thread after any queued run. It cancels the refresh running now, not one
            // that a later start schedules before it runs.
            final ScheduledFuture future = refreshFuture;
            // After attachView has shut the scheduler down, this schedule call is rejected, and
            // the catch below only logs it.
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    if (future == null) return;
                    future.cancel(true);
                }
            }, 0L, TimeUnit.SECONDS);
        } catch (Exception e) {
            DebugHelper.logError(String.format("Unable to shut down scheduler: %s", e.getMessage()));
        }
        // This is cleared straight away, before the queued cancel has run.
        refreshing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are reloaded on each resume unless a load is already in flight.
        loadPrivacySettings();
    }

    @Override
    public void injectDependencies() {
        // Builds the component and fills the four injected fields through the generated member
        // injector.
        DaggerT101MessagesComponent.builder().t101MessagesModule(new T101MessagesModule())
                .privacySettingsModule(new PrivacySettingsModule()).build().injectMessages(this);
    }

    @Override
    public T101MessagesViewContract getView() {
        // Narrows the base view to the messages contract, so callers need no cast.
        return (T101MessagesViewContract) super.getView();
    }

    private void loadPrivacySettings() {
        if (isActive(privacySubscription)) return;
        int profileId = T101Application.getInstance().getProfileId();
        privacySubscription = privacySettingsService.get(profileId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        response -> onPrivacySettingsResponse(response),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) return;
                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    private void onPrivacySettingsResponse(Response response) {
        if (response.isSuccessful()) {
            // The value returned by the cache's replace is stored as the presenter's copy.
            setPrivacySettings(privacySettingsCache.replace((ApiPrivacySettings) response.body()));
            return;
        }
        // A failure is shown only if a view is attached.
        if (getView() == null) return;
        getView().showError(new RestApiException(response));
    }

    private void setPrivacySettings(ApiPrivacySettings settings) {
        privacySettings = settings;
    }

    public boolean isAutoRefreshing() {
        // All three checks must pass. A cancelled future or a cleared flag each count as not
        // refreshing.
        return refreshing && refreshFuture != null && !refreshFuture.isCancelled();
    }

    //endregion

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private ApiPrivacySettings getPrivacySettings() {
        // Reads from the cache only on first use or after the field is null, then keeps that
        // object for later calls.
        if (privacySettings == null) privacySettings = privacySettingsCache.get();
        return privacySettings;
    }
}
