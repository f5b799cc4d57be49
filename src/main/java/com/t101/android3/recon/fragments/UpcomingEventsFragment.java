/*
 * Shows upcoming events in a paged, swipe-to-refresh list fed by EventsPresenter. Paging uses the
 * adapter's item count as the offset. onCreate and refreshEvents request offset 0, and
 * onScrollEnded requests from the count already loaded. showEvents appends each non-empty result
 * before redrawing.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.UpcomingEventsAdapter;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.presenters.EventsPresenter;
import com.t101.android3.recon.presenters.viewContracts.EventsListViewContract;

import java.util.ArrayList;

public class UpcomingEventsFragment extends T101SwipeToRefreshFragment implements EventsListViewContract {

    @Override
    public void onScrollEnded() {
        // With an empty adapter, both the list and the empty message are hidden before the request
        // goes out.
        if (createAdapter().getItemCount() == 0) {
            setRecyclerViewVisible(false);
            setEmptyMessageVisible(false);
        }

        getPresenter().refresh(createAdapter().getItemCount());
    }

    @Override
    public void setupView() {
        setScreenTitle(R.string.FutureEvents);
    }

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(EventsPresenter.class);
    }

    protected EventsPresenter getPresenter() {
        return (EventsPresenter) presenter;
    }

    @Override
    public void startRefresh() {
        // Shows the spinner while events reload from the start.
        refreshEvents(true);
    }

    @Override
    public void showEvents(ArrayList<ApiEventListItem> eventListItems) {
        if (getActivity() == null || getView() == null)
            return;

        // A null or empty page adds nothing but still goes through refreshList.
        if (eventListItems == null || eventListItems.isEmpty()) {
            refreshList();
            return;
        }

        createAdapter().addEvents(eventListItems);
        refreshList();
    }

    @Override
    public void loadItems() {
        if (emptyMessage == null)
            return;

        emptyMessage.setText(R.string.NoEvents);
    }

    public void refreshEvents(boolean showRefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(showRefresh);
        }

        // Resets only when rows exist, then reloads from offset 0.
        if (createAdapter().getItemCount() > 0)
            createAdapter().reset();

        getPresenter().refresh(0);
    }

    @Override
    protected UpcomingEventsAdapter createAdapter() {
        // Created once; later calls return the same adapter, so successive pages accumulate in it.
        if (adapter == null) {
            adapter = new UpcomingEventsAdapter(recyclerView, this, this);
        }

        return (UpcomingEventsAdapter) adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the first page when the fragment is created.
        getPresenter().refresh(0);
    }
}
