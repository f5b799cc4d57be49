/*
 * Loads the members who cruised the current user and shows them in the cruise alerts view. refresh
 * asks for the given page with no timestamp. loadAlertsPage can instead fetch everything since a
 * date, starting from page 0. The inherited loading flag blocks a second load until the success
 * path or handleLoadError clears it. Replies are converted with MemberListItem.transformApiItems
 * before display.
 */
package com.t101.android3.recon.presenters.newsfeed;

import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.CruiseAlertsViewContract;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CruiseAlertsPresenter extends NewsfeedPresenter {
    private Subscription alertsSubscription;

    /**
     * isRefreshing picks how a load ends: true stops the refresh indicator, false redraws the
     * list. refresh always passes false.
     */
    private void loadAlertsPage(int pageNum, Date lastTimestamp, final boolean isRefreshing) {
        if (loading) return;
        loading = true;

        alertsSubscription = createAlertsRequest(pageNum, lastTimestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ArrayList<ApiProfileListItem>>>() {
                            @Override
                            public void call(Response<ArrayList<ApiProfileListItem>> response) {
                                if (!response.isSuccessful()) {
                                    // A non-2xx reply becomes an exception naming the status, for
                                    // example "HTTP 500", and then follows the same path as a
                                    // thrown error.
                                    handleLoadError(isRefreshing, new Exception("HTTP " + response.code()));
                                    return;
                                }

                                // Cleared before the view check, so a detached view does not block
                                // later loads.
                                loading = false;

                                if (getView() == null) return;

                                getView().showCruiseAlerts(MemberListItem.transformApiItems(response.body()));

                                if (isRefreshing) {
                                    getView().stopRefresh();
                                } else {
                                    getView().refreshList();
                                }
                            }
                        }, throwable -> handleLoadError(isRefreshing, throwable)
                );
    }

    /**
     * Without a timestamp, pageNum is sent as given. With one, pageNum is ignored and page 0 is
     * requested with the UTC date string.
     */
    private Single<Response<ArrayList<ApiProfileListItem>>> createAlertsRequest(int pageNum,
                                                                                Date lastTimestamp) {
        return lastTimestamp == null
                ? memberListService.getWhoCruisedMe(pageNum, getPageSize())
                : memberListService.getWhoCruisedMeSince(0, getPageSize(), RestApiHelper.formatUtcDate(lastTimestamp));
    }

    /**
     * Shows the error and then ends the load the same way the success path would for the same
     * isRefreshing.
     */
    private void handleLoadError(boolean isRefreshing, Throwable throwable) {
        loading = false;

        if (getView() == null) return;

        getView().showError(new T101InternalException(throwable));

        if (isRefreshing) {
            getView().stopRefresh();
        } else {
            getView().refreshList();
        }
    }

    @Override
    public CruiseAlertsViewContract getView() {
        return (CruiseAlertsViewContract) super.getView();
    }

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);

        unsubscribeQuietly(alertsSubscription);
        // Cleared because the request released just above would otherwise leave loadAlertsPage
        // blocked.
        loading = false;
    }

    @Override
    public void refresh(int pageNum) {
        loadAlertsPage(pageNum, null, false);
    }
}
