/*
 * Shows friend request alerts in a list filled by RequestAlertsPresenter through a
 * RequestsAdapter. The presenter is refreshed from offset 0 after a reset, and paging continues
 * when the list is scrolled to its end. Push count updates set the badge on tab 2 of the parent
 * NewsfeedPagerFragment and reload the list only when the friend request count changes. The empty
 * list shows a message with a tappable link, built by the inherited setTextWithLinks.
 */
package com.t101.android3.recon.fragments.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.newsfeed.RequestsAdapter;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.newsfeed.RequestAlertsPresenter;
import com.t101.android3.recon.presenters.viewContracts.RequestsViewContract;

import java.util.ArrayList;
import java.util.Date;

/**
 * This fragment shows the friend request alerts of the newsfeed.
 */
public class RequestAlertsFragment extends NewsfeedFragment implements RequestsViewContract
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_all_alerts_recycler_view, container, false);
    }

    @Override
    public void onScrollEnded()
    {
        // Paging goes back from the adapter's last timestamp; the first timestamp is what
        // getTimestamp reports.
        Date timestamp = createAdapter().getLastTimestamp();
        // With no timestamp to page from, the request falls back to an offset equal to the item
        // count, so an empty list asks for refresh(0).
        if (timestamp == null)
        {
            getPresenter().refresh(createAdapter().getItemCount());
            return;
        }

        getPresenter().loadAlertsBefore(timestamp);
    }

    @Override
    protected RequestsAdapter createAdapter()
    {
        // The adapter is created on the first call and reused, so every caller in this class works
        // on the same list.
        if (adapter == null)
        {
            adapter = new RequestsAdapter(recyclerView, this, this);
        }

        return (RequestsAdapter) adapter;
    }

    @Override
    protected RequestAlertsPresenter getPresenter()
    {
        // setupPresenters registers RequestAlertsPresenter as the presenter class, which this cast
        // depends on.
        return (RequestAlertsPresenter) presenter;
    }

    /**
     * Call this when reloading the alerts list is necessary.
     * @param showSpinner If a loading spinner should be shown
     */
    public void refreshRequests(boolean showSpinner)
    {
        // Without a recycler view there is no list to reset, so neither the spinner nor the reload
        // starts.
        if (!hasRecyclerView())
        {
            return;
        }

        setRefreshingOnUiThread(showSpinner);
        // The adapter is cleared before the request from offset 0, so the reloaded alerts do not
        // follow the existing items.
        createAdapter().reset();

        getPresenter().refresh(0);
    }

    @Override
    public void showNewsfeedAlerts(ArrayList<ApiNewsfeedAlert> newsfeedAlerts)
    {
        createAdapter().addItems(newsfeedAlerts);
    }

    @Override
    public Date getTimestamp()
    {
        return createAdapter().getFirstTimestamp();
    }

    @Override
    protected void setupPresenters()
    {
        setPresenterClass(RequestAlertsPresenter.class);
    }

    @Override
    public void startRefresh()
    {
        refreshRequests(true);
    }

    @Override
    public void loadItems()
    {
        // set the empty message for when there are no items in the list
        String noEntriesHeader = getString(R.string.NoFriendRequestsHeader);
        String noEntriesContent1 = getString(R.string.NoFriendRequestsFirstPart);
        String noEntriesContent2Clickable = getString(R.string.NoFriendRequestsLinkToNearby);
        String noEntriesContent3 = getString(R.string.NoFriendRequestsSecondPart);

        // Tapping the linked part calls onFeatureResult on this fragment with feature 101. The
        // larger white styling covers the first content part only up to its first line break.
        setTextWithLinks(emptyMessage, noEntriesHeader, noEntriesContent1,
                noEntriesContent2Clickable, noEntriesContent3, this,
                101);
    }

    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts pushCounts) {
        super.onPushCountsUpdated(pushCounts);

        // The parent fragment is assumed to be a NewsfeedPagerFragment, where index 2 is the
        // requests tab.
        NewsfeedPagerFragment npf = (NewsfeedPagerFragment)getParentFragment();
        npf.setTabBadgeCount(2, pushCounts.getFriendRequestCount());

        // A count of 0 hides the badge, because setTabBadgeCount treats any count of 0 or less as
        // hidden. It is stored without reloading the list.
        if (pushCounts.getFriendRequestCount() == 0) {
            //if there aren't any relevant push counts, just update the counts
            setPushCounts(pushCounts);
            return;
        }

        // On the first update, getPushCounts falls back to the application's counts. For example,
        // a stored 3 and a new 5 trigger a reload with a spinner, while 5 and 5 do not.
        if (getPushCounts().getFriendRequestCount() != pushCounts.getFriendRequestCount()) {
            refreshRequests(true);
        }

        // The new counts are stored so that the next update compares against them.
        setPushCounts(pushCounts);
    }
}
