/*
 * Presents the full alerts feed: it loads pages of alerts, polls for newer ones, sets event
 * attendance, shows and dismisses system notifications, and posts metrics. Each request runs
 * through RxJava on an IO thread and reports on the Android main thread, and its Subscription is
 * kept in a field per kind of request. onResume starts a fixed-delay task on this presenter's
 * executor that calls loadNewerAlerts(true). stopPolling and onDestroy cancel that task, and
 * attachView shuts the executor down. The inherited loading flag is set before each feed request
 * and cleared in showAlerts or the base error handlers, and only then is the next feed request
 * admitted.
 */
package com.t101.android3.recon.presenters.newsfeed;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.presenters.newsfeed.interfaces.IAllAlertsPresenter;
import com.t101.android3.recon.presenters.viewContracts.AllAlertsNewsfeedViewContract;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

/**
 * Feed of all supported alert types, refreshed on a timer by its own scheduler. loading lets only
 * one of refresh, loadOlder or loadNewerAlerts run at a time.
 */
public class AllAlertsNewsfeedPresenter extends NewsfeedPresenter implements IAllAlertsPresenter {
    /**
     * Null until the first schedulePolling, which also replaces it once it has been shut down.
     */
    private ScheduledExecutorService scheduler;
    /**
     * A null or cancelled future tells onResume to schedule a new poll.
     */
    private ScheduledFuture pollFuture;
    private Subscription newsfeedSubscription;
    private Subscription dismissSubscription;
    private Subscription actionSubscription;
    private Subscription systemNotificationSubscription;
    private Subscription metricSubscription;
    /**
     * Tested by loadSystemNotification and reset to false by both of its callbacks.
     */
    private boolean notificationLoading;
    /**
     * Count of metric posts started but not yet answered. metricSubscription holds only the latest
     * post, so it is released only when this count falls to zero.
     */
    private int pendingMetrics;

    /**
     * Decrements before testing. With two posts pending, the first reply brings the count to 1 and
     * returns; the second brings it to 0 and unsubscribes.
     */
    private void unsubscribeMetric() {
        if (--pendingMetrics > 0) return;
        unsubscribeQuietly(metricSubscription);
    }

    /**
     * loading is cleared before the view check, so a detached view does not leave the feed locked.
     * reload is true only when the alerts came from a poll.
     */
    private void showAlerts(ArrayList<ApiNewsfeedAlert> alerts, boolean reload) {
        loading = false;
        if (getView() == null) { return; }

        getView().showAlerts(alerts, reload);
        getView().stopRefresh();
    }

    /**
     * Returns null without a view; loadNewerAlerts then sends a null date.
     */
    private Date getLastTimestamp() {
        if (getView() == null) { return null; }

        return getView().getLastAlertDate();
    }

    /**
     * The listener is called first, whatever the status, so it must be non-null; then the pending
     * count drops. Only a failed status reaches the view.
     */
    private void handleMetricResponse(OnTrackingCompleted listener, Response response) {
        listener.onTrackingCompleted();
        unsubscribeMetric();

        if (!response.isSuccessful()) {
            if (getView() == null) { return; }

            getView().showError(new RestApiException(response));
            return;
        }

        DebugHelper.logInfo("Metrics logged");
    }

    /**
     * On a thrown error the listener is not called; only the count drops and, with a view
     * attached, a T101Exception is shown.
     */
    private void handleMetricError(Throwable e) {
        unsubscribeMetric();

        if (getView() == null) { return; }

        getView().showError(new T101Exception(e));
    }

    /**
     * Reuses the executor unless it is absent or shut down. The initial delay of 0 runs
     * loadNewerAlerts(true) at once; each later run starts newsfeedPollFrequency seconds after the
     * previous one ends, so with 30 the runs fall at 0 s, then about 30 s apart. The task runs on
     * the executor thread, not the main thread. If scheduling throws, the message is logged and
     * null is returned, so the next onResume tries again.
     */
    private ScheduledFuture schedulePolling() {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
        }

        try {
            return scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    loadNewerAlerts(true);
                }
            }, 0, getAppSettings().newsfeedPollFrequency, TimeUnit.SECONDS);
        } catch (Exception ex) {
            DebugHelper.logError(ex.getMessage());
            return null;
        }
    }

    @Override
    public void trackMetric(ApiNewsfeedMetric metric, final OnTrackingCompleted listener) {
        // The count goes up before subscribing, so an early reply cannot take it below the number
        // of posts in flight. Each metric is sent as a one-element list.
        pendingMetrics++;
        metricSubscription = metricsRepository.postNewsfeedMetrics(new ArrayList<>(Collections.singleton(metric)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleMetricResponse(listener, response),
                        this::handleMetricError
                );
    }

    @Override
    public void onDestroy() {
        // Only cancels the poll task; the executor is shut down by attachView.
        stopPolling();
    }

    @Override
    public void setEventAttending(boolean attending, final int eventId, final String snackTarget) {
        // There is no in-flight guard here: each call replaces actionSubscription. Both outcomes
        // carry eventId and snackTarget back to the view so it can point at the right item.
        actionSubscription = eventActionsService.setAttendingEvent(attending, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ResponseBody>>() {
                            @Override
                            public void call(Response<ResponseBody> response) {
                                if (getView() == null) { return; }

                                if (!response.isSuccessful()) {
                                    getView().showError(eventId, snackTarget, new RestApiException(response.code(), response.errorBody(), response.message()));
                                    return;
                                }

                                getView().showEventAttending(attending, eventId, snackTarget);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) { return; }

                                getView().showError(eventId, snackTarget, new RestApiException(throwable));
                            }
                        }
                );
    }

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);

        // Resets all per-view state after the base attach: the metric count returns to zero, the
        // executor is shut down, and pending feed, dismiss, action and notification requests are
        // released.
        unsubscribeQuietly(metricSubscription);
        pendingMetrics = 0;
        if (scheduler != null) {
            scheduler.shutdown();
            // The poll task ends with the executor. onResume only schedules when pollFuture is
            // null or cancelled, so clearing it here lets the next resume start polling again.
            pollFuture = null;
        }
        unsubscribeQuietly(newsfeedSubscription);
        // Cleared because the request released just above would otherwise keep refresh, loadOlder
        // and loadNewerAlerts blocked.
        loading = false;
        unsubscribeQuietly(dismissSubscription);
        unsubscribeQuietly(actionSubscription);
        unsubscribeQuietly(systemNotificationSubscription);
    }

    @Override
    public void stopPolling() {
        // Null when polling never started or after attachView.
        if (pollFuture == null) return;

        // Interrupts a run in progress; the executor stays up, so onResume can schedule again on
        // it.
        pollFuture.cancel(true);
    }

    @Override
    public void refresh(int pageNum) {
        // Sends the page size with a null date and both flags false. loadOlder instead sends a
        // date with true, false, and a poll sends false, true.
        if (loading) return;
        loading = true;

        newsfeedSubscription = newsfeedService
                .getNewsfeedAlerts(
                        getPageSize(),
                        ApiNewsfeedBase.getAllSupportedAlertList(),
                        null,
                        false,
                        false
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ArrayList<ApiNewsfeedAlert>>>() {
                            @Override
                            public void call(Response<ArrayList<ApiNewsfeedAlert>> response) {
                                if (!response.isSuccessful()) {
                                    // handleErrorResponse clears loading and shows either an error
                                    // or, for a 503, an info message.
                                    handleErrorResponse(response);
                                    return;
                                }

                                showAlerts(response.body(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }
                );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling starts only when no live schedule exists, so repeated resumes do not stack poll
        // tasks.
        if (pollFuture == null || pollFuture.isCancelled()) {
            pollFuture = schedulePolling();
        }
    }

    @Override
    public void loadOlder(Date lastTimestamp) {
        if (loading) return;
        loading = true;

        // A null timestamp sends a null date; otherwise RestApiHelper formats it as a UTC string.
        String dateString = lastTimestamp == null ? null : RestApiHelper.formatUtcDate(lastTimestamp);
        newsfeedSubscription = newsfeedService
                .getNewsfeedAlerts(getPageSize(),
                        ApiNewsfeedBase.getAllSupportedAlertList(),
                        dateString,
                        true,
                        false
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ArrayList<ApiNewsfeedAlert>>>() {
                            @Override
                            public void call(Response<ArrayList<ApiNewsfeedAlert>> response) {
                                if (!response.isSuccessful()) {
                                    handleErrorResponse(response);
                                    return;
                                }

                                showAlerts(response.body(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }
                );
    }

    @Override
    public void loadNewerAlerts(final boolean isPoll) {
        // Called both by the user and by every poll tick, so a tick that lands during another feed
        // request is simply skipped. isPoll is passed to the request and also used as the reload
        // flag for showAlerts.
        if (loading) return;
        loading = true;

        // The timestamp is read from the view at call time, so each tick asks from whichever alert
        // is newest in the view at that moment.
        final String dateString = getLastTimestamp() == null ? null : RestApiHelper.formatUtcDate(getLastTimestamp());
        newsfeedSubscription = newsfeedService
                .getNewsfeedAlerts(getPageSize(),
                        ApiNewsfeedBase.getAllSupportedAlertList(),
                        dateString,
                        false,
                        isPoll
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ArrayList<ApiNewsfeedAlert>>>() {
                            @Override
                            public void call(Response<ArrayList<ApiNewsfeedAlert>> response) {
                                if (!response.isSuccessful()) {
                                    handleErrorResponse(response);
                                    return;
                                }

                                showAlerts(response.body(), isPoll);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An IllegalStateException only clears loading, without showing an
                                // error or stopping the refresh; any other failure goes to
                                // handleError.
                                if (throwable instanceof IllegalStateException) {
                                    loading = false;
                                    return;
                                }
                                handleError(throwable);
                            }
                        }
                );
    }

    @Override
    public void loadSystemNotification() {
        // Outside a published session the view is asked to check onboarding and no request is
        // made; getView() is used without a null check here.
        if (!T101Application.getInstance().isPublishedSession()) {
            getView().checkOnboardingStatus();
            return;
        }

        if (notificationLoading) return;

        systemNotificationSubscription = systemNotificationService.get(T101Application.getInstance().getProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ApiSystemNotification>>() {
                            @Override
                            public void call(Response<ApiSystemNotification> apiSystemNotificationResponse) {
                                // Cleared before the view check, so a detached view still lets the
                                // next call through. A failed status is dropped without any
                                // message.
                                notificationLoading = false;

                                if (getView() == null) return;
                                if (!apiSystemNotificationResponse.isSuccessful()) return;

                                getView().showSystemNotification(apiSystemNotificationResponse.body());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                notificationLoading = false;
                            }
                        }
                );
    }

    @Override
    public void dismissSystemNotification(final int notificationType) {
        // This call yields the body itself, so only failures reach the error path. On success the
        // view is told that type was dismissed.
        dismissSubscription = systemNotificationService.setSystemNotificationType(notificationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody body) {
                                if (getView() == null) return;

                                getView().onSystemNotificationDismissed(notificationType);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                if (getView() == null) return;

                                getView().showError(new RestApiException(t));
                            }
                        }
                );
    }

    @Override
    public AllAlertsNewsfeedViewContract getView() {
        return (AllAlertsNewsfeedViewContract) super.getView();
    }
}
