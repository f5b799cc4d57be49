/*
 * Base class for list fragments whose RecyclerView sits inside a SwipeRefreshLayout with id
 * swipeContainer. A downward swipe calls the subclass's startRefresh. The spinner is switched off
 * again when the view state updates, when stopRefresh runs or when a REST error event arrives.
 * Each method that touches the container first checks that it exists.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.databinding.FragmentStandardRecyclerViewBinding;
import com.t101.android3.recon.exceptions.RestApiException;

/**
 * A fragment that supports the ability for a user to swipe a list downward in order to refresh its data.
 */
public abstract class T101SwipeToRefreshFragment
    extends RecyclerViewFragment
    implements T101SwipeToRefreshContract
{
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public abstract void startRefresh();

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        // The binding is not kept; the views are looked up by id in onViewCreated.
        FragmentStandardRecyclerViewBinding binding = FragmentStandardRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 0. Get the swipe container
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);

        // Without the container, no listener or colours are set, and later calls find the field
        // null and return.
        if (swipeRefreshLayout == null) {
            return;
        }

        // 1. Setup a listener for the swipe refresh layout.
        swipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    startRefresh();
                }
            });

        // 2. Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_dark);
    }

    @Override
    public void onEvent(
        RestApiException exception)
    {
        // The base class handles the error first; the spinner is then stopped so a failed refresh
        // does not keep spinning.
        super.onEvent(exception);

        if (swipeRefreshLayout == null) {
            return;
        }

        // Stop refreshing.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void updateViewState() {
        super.updateViewState();
        if (swipeRefreshLayout == null) { return; }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void stopRefresh() {
        // Returns once the fragment has no activity. The updateViewState call below also clears
        // the spinner, after the base class has updated the list.
        if (getActivity() == null) { return; }
        if (swipeRefreshLayout == null){
            return;
        }
        swipeRefreshLayout.setRefreshing(false);

        updateViewState();
    }

    /**
     * Set the visibility of the recyclerview.
     * @param visible whether the recyclerview is shown
     */
    @Override
    protected void setRecyclerViewVisible(
        boolean visible)
    {
        if (recyclerView == null) {
            return;
        }

        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setProgressVisible(
        boolean visible)
    {
        // Keeps the pull-to-refresh spinner in step with the base class's progress indicator.
        super.setProgressVisible(visible);

        if (swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(visible);
    }

    protected void setRefreshingOnUiThread(
        final boolean refreshing)
    {
        // The flag is captured now and applied to the container on the activity's UI thread, so
        // this can be called from any thread.
        Activity activity = getActivity();

        if(activity == null) {
            return;
        }
        if (swipeRefreshLayout == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
