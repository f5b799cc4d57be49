/*
 * Lists the members online at a chosen location and must sit inside a ProfilesPagerFragment, whose
 * type is cast without a check. On resume it registers with that parent and then either opens the
 * location picker or refreshes. The picker opens when the pager is on its last tab and the
 * presenter has no location; the same check runs when paging settles and when the list is reset.
 * The information panel shows the location name and the online count that the presenter reports
 * through showOnlineCount.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.memberLists.OnlineProfileAdapter;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.filters.FilterEnabledMemberList;
import com.t101.android3.recon.fragments.pagers.ProfilesPagerFragment;
import com.t101.android3.recon.model.ApiLocationCount;
import com.t101.android3.recon.presenters.OnlineMembersPresenter;
import com.t101.android3.recon.presenters.viewContracts.OnlineMembersViewContract;

import java.util.Date;

public class OnlineMembersFragment extends FilterEnabledMemberList implements OnlineMembersViewContract {
    /**
     * The last count reported by the presenter. While it is 0 the panel shows the location name
     * alone.
     */
    int selectedCount = 0;

    private int getSelectedCount() {
        return selectedCount;
    }

    /**
     * True only on the pager's last tab while the presenter has no location.
     */
    private boolean shouldShowLocationPicker() {
        ProfilesPagerFragment parentFragment = (ProfilesPagerFragment)getParentFragment();
        return parentFragment.isOnLastTab() && !getPresenter().hasLocation();
    }

    private void updateLocationLabel() {
        if (informationPanel == null)
            return;

        ApiLocationCount location = getPresenter().getLocationCount();
        // A location named "Centre" with 12 online reads "Centre (12)".
        if (getSelectedCount() > 0) {
            informationPanel.setText(String.format("%1$s (%2$s)", location.Name, String.valueOf(getSelectedCount())));
        } else {
            informationPanel.setText(location.Name);
        }
    }

    @Override
    public void showOnlineCount(int newCount) {
        selectedCount = newCount;
        setupInformationPanel();
    }

    @Override
    protected OnlineProfileAdapter createAdapter() {
        if (adapter == null)
            adapter = new OnlineProfileAdapter(recyclerView, this, this);

        return (OnlineProfileAdapter)adapter;
    }

    @Override
    public OnlineMembersPresenter getPresenter() {
        return (OnlineMembersPresenter)presenter;
    }

    /**
     * Does nothing when detached. Otherwise it passes the current selection when there is one,
     * shows progress, and opens feature 901.
     */
    public void openLocationPicker(ApiLocationCount currentSelection) {
        T101MainActivity activity = (T101MainActivity)getActivity();
        if (activity == null)
            return;

        Intent intent = new Intent();
        if (currentSelection != null)
            intent.putExtra("com.t101.android3.recon.locationSelected", currentSelection);

        setProgressVisible(true);
        T101FeatureFactory.openFeature(activity, intent, 901);
    }

    @Override
    public Date getLastOnlineDate() {
        // Returns null before the list exists; otherwise returns the earliest timestamp the
        // adapter holds.
        if (recyclerView == null)
            return null;

        return createAdapter().findEarliestTimestamp();
    }

    @Override
    public void onResume() {
        super.onResume();

        ProfilesPagerFragment parentFragment = (ProfilesPagerFragment)getParentFragment();
        // Re-registers on every resume so the pager can reach this list.
        parentFragment.setOnlineMembersView(this);

        // Refreshes only when a location is already chosen. With no location and the pager not on
        // its last tab, neither step runs.
        if (shouldShowLocationPicker())
            openLocationPicker(getPresenter().getLocationCount());
        else if (getPresenter().hasLocation())
            startRefresh();
        setupInformationPanel();
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Profiles);
    }

    @Override
    public void onPagerScrollSettled() {
        if (shouldShowLocationPicker())
            openLocationPicker(getPresenter().getLocationCount());
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(OnlineMembersPresenter.class);
    }

    @Override
    public void resetList(String message) {
        super.resetList(message);

        // The adapter is cleared after the superclass reset. Then the picker opens, or the first
        // page reloads through onScrollEnded.
        createAdapter().reset();
        if (shouldShowLocationPicker()) {
            openLocationPicker(getPresenter().getLocationCount());
        } else {
            onScrollEnded();
        }
    }

    @Override
    public void onInformationPanelClick() {
        super.onInformationPanelClick();

        openLocationPicker(getPresenter().getLocationCount());
    }

    @Override
    protected void setupInformationPanel() {
        super.setupInformationPanel();

        // Skips the location panel while the picker still needs to be shown.
        if (shouldShowLocationPicker())
            return;

        ApiLocationCount location = getPresenter().getLocationCount();
        // The frame and location icon are shown only for a location with a non-empty name.
        if (location != null && !TextUtils.isEmpty(location.Name)) {
            if (informationPanelFrame != null)
                informationPanelFrame.setVisibility(View.VISIBLE);

            if (informationPanelButton != null)
                informationPanelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_location));
        }

        updateLocationLabel();
    }
}
