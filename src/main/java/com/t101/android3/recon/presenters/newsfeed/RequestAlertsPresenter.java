/*
 * Loads friend-request alerts from the newsfeed service and hands them to a RequestsViewContract
 * view. Each public entry point (refresh, loadAlertsBefore, refreshFrom, and onResume through
 * refreshFrom) returns early while loading is set. Otherwise it calls fetchAlerts, which sets
 * loading, runs the request on the io scheduler and delivers the result on the Android main
 * thread. The loading flag and the subscription are the shared state: attachView drops the running
 * subscription and clears loading, so a newly attached view can fetch again.
 */
package com.t101.android3.recon.presenters.newsfeed;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.RequestsViewContract;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RequestAlertsPresenter extends NewsfeedPresenter {

    /**
     * Holds the request started by the latest fetchAlerts call; each fetch replaces it, and
     * attachView unsubscribes it.
     */
    Subscription subscription;

    /**
     * A null timestamp asks for the newest alerts. stopRefreshOnDone chooses whether the view gets
     * stopRefresh (true) or refreshList (false) after a result or a non-ignored error.
     */
    private void fetchAlerts(Date timestamp, boolean descending, final boolean stopRefreshOnDone) {
        loading = true;
        subscription = requestAlerts(timestamp, descending).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Response<ArrayList<ApiNewsfeedAlert>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiNewsfeedAlert>> response) {
                        // Reponse was not successful
                        if (!response.isSuccessful()) {
                            // When the HTTP status is outside the successful range, the response
                            // goes to handleErrorResponse and this callback leaves loading as it
                            // is.
                            handleErrorResponse(response);
                            return;
                        }

                        loading = false;

                        // loading is cleared before the view check, so a detached view does not
                        // block later fetches.
                        if (getView() == null) {
                            return;
                        }

                        getView().showNewsfeedAlerts(response.body());

                        if (!stopRefreshOnDone) {
                            getView().refreshList();
                        } else {
                            getView().stopRefresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;

                        if (getView() == null) {
                            return;
                        }

                        // An IllegalStateException is dropped after loading is cleared, with no
                        // error shown and no refresh call.
                        if (throwable instanceof IllegalStateException) {
                            return;
                        }

                        getView().showError(new RestApiException(throwable));
                        if (!stopRefreshOnDone) {
                            getView().refreshList();
                        } else {
                            getView().stopRefresh();
                        }
                    }
                });
    }

    private Single<Response<ArrayList<ApiNewsfeedAlert>>> requestAlerts(Date timestamp, boolean descending) {
        // The fourth argument is true only when a timestamp is given and descending was asked for.
        // Every caller in this class passes descending false, so it is false in every request made
        // here.
        return newsfeedService.getNewsfeedAlerts(
                getPageSize(),
                ApiNewsfeedBase.getFriendRequestList(),
                timestamp == null ? null : RestApiHelper.formatUtcDate(timestamp),
                timestamp != null && descending,
                false
        );
    }

    /**
     * Passes descending false and stopRefreshOnDone false, so the view gets refreshList once the
     * page arrives.
     */
    public void loadAlertsBefore(Date timestamp) {
        if (loading) {
            return;
        }
        fetchAlerts(timestamp, false, false);
    }

    @Override
    public RequestsViewContract getView() {
        return (RequestsViewContract) super.getView();
    }

    @Override
    public void attachView(BasicViewContract mvpView) {
        super.attachView(mvpView);
        // Unsubscribing stops callbacks of the previous view's request, which would call getView()
        // and reach the newly attached view. Clearing loading lets the next entry point fetch.
        unsubscribeQuietly(subscription);
        loading = false;
    }

    @Override
    public void refresh(int page) {
        if (loading) {
            return;
        }

        // The page argument is ignored, and a refresh always fetches the newest alerts with no
        // timestamp.
        fetchAlerts(null, false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is dereferenced without a null check, so a view must be attached before
        // onResume runs.
        refreshFrom(getView().getTimestamp());
    }

    public void refreshFrom(Date since) {
        if (loading) {
            return;
        }

        fetchAlerts(since, false, true);
    }

}
