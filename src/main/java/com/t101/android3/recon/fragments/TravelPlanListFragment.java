/*
 * Shows the user's travel plans as a paged, swipe-to-refresh list backed by
 * TravelPlanListPresenter. onCreate requests the first page at offset 0, onScrollEnded asks for
 * the next page at the adapter's current item count, and showTravelPlans appends each result to
 * the adapter. Opening or updating a plan sets refreshPending. The next refreshIfPending, run on
 * resume or right away from updateTravelPlan, requests offset 0 again. The first result to arrive
 * after that resets the adapter before adding items, so the list is rebuilt instead of extended.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.TravelPlansListAdapter;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiTravelPlanListItem;
import com.t101.android3.recon.presenters.TravelPlanListPresenter;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanListViewContract;

import java.util.ArrayList;

public class TravelPlanListFragment extends T101SwipeToRefreshFragment implements TravelPlanListViewContract {
    /**
     * Set by openTravelPlan and updateTravelPlan. Cleared only in showTravelPlans, when the first
     * result after it arrives.
     */
    private boolean refreshPending;

    /**
     * Shows the swipe spinner only while a refresh is pending and then reloads from offset 0; with
     * nothing pending it just turns the spinner off.
     */
    private void refreshIfPending() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshPending());
        }

        if (isRefreshPending()) {
            getPresenter().loadTravelPlans(0);
        }
    }

    /**
     * Finds the item through the adapter by its list position and hands it to the presenter.
     * Returns without effect when detached from the activity or view, or when the position yields
     * no item.
     */
    private void deleteTravelPlan(final int position) {
        if (getActivity() == null || getView() == null)
            return;

        final TravelPlansListAdapter adapter = createAdapter();
        final ApiTravelPlanListItem item = adapter.getItemAt(position);

        if (item == null)
            return;

        getPresenter().deleteTravelPlan(item);
    }

    @Override
    protected TravelPlansListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new TravelPlansListAdapter(recyclerView, this, this);
        }

        return (TravelPlansListAdapter) adapter;
    }

    protected TravelPlanListPresenter getPresenter() {
        return (TravelPlanListPresenter) presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds an add action that is always shown; tapping it opens the plan screen with a null
        // item, which sends a result intent with no plan id or location.
        menu.add(Menu.NONE, R.id.menu_add_travel_plan, 1, R.string.Add)
            .setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            openTravelPlan(null);
                            return true;
                        }
                    })
            .setIcon(R.drawable.ic_add_travel_white)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_travel_plan_list_view, container, false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(TravelPlanListPresenter.class);
    }

    /**
     * Requests offset 0 and resets the adapter, so the old rows are dropped rather than left ahead
     * of the new first page. Unlike the pending path, the reset happens at request time, not when
     * the result arrives.
     */
    public void reloadPlans(boolean showRefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(showRefresh);
        }

        getPresenter().loadTravelPlans(0);
        createAdapter().reset();
    }

    @Override
    public void startRefresh() {
        // Passes false, so the spinner is turned off rather than shown during this reload.
        reloadPlans(false);
    }

    @Override
    public void onScrollEnded() {
        // The item count serves as the offset: with 20 rows loaded, the next request is
        // loadTravelPlans(20).
        getPresenter().loadTravelPlans(createAdapter().getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();

        T101Application.getInstance().trackScreen(((T101BaseActivity) getActivity()).getAppSettings(), "TravelPlans/List");
        // Runs on every resume, so a plan opened earlier triggers its reload when the user returns
        // to the list.
        refreshIfPending();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadItems() {
        // Only sets the empty-list text; no data is requested here.
        if (emptyMessage == null)
            return;

        emptyMessage.setText(R.string.NoTravelPlans);
    }

    @Override
    public void showTravelPlans(ArrayList<ApiTravelPlanListItem> travelPlanListItems) {
        if (getActivity() == null || getView() == null)
            return;

        // The first result after a pending refresh replaces the list through reset followed by
        // add. Later pages go straight to addItems and extend it.
        if (isRefreshPending()) {
            setRefreshPending(false);
            createAdapter().reset();
        }

        createAdapter().addItems(travelPlanListItems);
        refreshList();
    }

    @Override
    public void openTravelPlan(ApiTravelPlanListItem item) {
        // Marks the list stale before leaving, so onResume reloads it on return.
        setRefreshPending(true);

        Intent resultData = new Intent();
        if (item != null) {
            resultData.putExtra("com.t101.android3.recon.travel_plan_id", item.id);
            resultData.putExtra("com.t101.android3.recon.travel_plan_location", item.location);
        }

        // Hands the intent, carrying the plan's id and location or nothing for a new plan, to
        // onFeatureResult with the value 306.
        onFeatureResult(306, resultData);
    }

    @Override
    public void confirmRemoveTravelPlan(final int position) {
        if (getActivity() == null)
            return;

        // Deletion goes through a yes/no dialog. Only the positive button reaches
        // deleteTravelPlan, and the negative listener is null.
        DialogHelper.showConfirmationDialogRes(getActivity(),
                R.string.Delete,
                R.string.deleteTravelPlanConfirmation,
                R.string.Yes,
                R.string.No,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        deleteTravelPlan(position);
                    }
                },
                null);
    }

    @Override
    public void updateTravelPlan(ApiTravelPlanListItem item) {
        // Reloads immediately instead of waiting for onResume.
        setRefreshPending(true);
        refreshIfPending();
    }

    @Override
    public void setupView() {
        setScreenTitle(R.string.TravelPlans);
    }

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Asks for the first page as soon as the fragment is created, before its view exists.
        getPresenter().loadTravelPlans(0);
    }

}
