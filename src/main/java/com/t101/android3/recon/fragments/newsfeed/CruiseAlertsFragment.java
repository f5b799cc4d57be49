/*
 * Shows the members who cruised the user as a paged list, using WhoCruisedMeAdapter and a
 * CruiseAlertsPresenter that the base class creates from setupPresenters. Paging passes the
 * adapter's item count to the presenter, while a full refresh resets the adapter and starts from
 * 0. Push-count updates set the pager badge and refresh when the cruise count changes. The empty
 * message carries linked text, and tapping it opens the same 601 feature.
 */
package com.t101.android3.recon.fragments.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.newsfeed.WhoCruisedMeAdapter;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.newsfeed.CruiseAlertsPresenter;
import com.t101.android3.recon.presenters.viewContracts.CruiseAlertsViewContract;

import java.util.ArrayList;

public class CruiseAlertsFragment extends NewsfeedFragment implements CruiseAlertsViewContract
{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cruise_newsfeed_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout may lack an empty-message view, so the listener is attached only when one
        // exists.
        if (emptyMessage != null) {
            emptyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCruiseScreen();
                }
            });
        }
    }

    @Override
    public void onScrollEnded() {
        // Passes the loaded item count so the presenter continues after the rows already shown.
        getPresenter().refresh(createAdapter().getItemCount());
    }

    @Override
    protected WhoCruisedMeAdapter createAdapter() {

        if (adapter == null) {
            WhoCruisedMeAdapter adapter = new WhoCruisedMeAdapter(recyclerView, this, this);

            this.adapter = adapter;
        }
        return (WhoCruisedMeAdapter) adapter;
    }

    @Override
    protected CruiseAlertsPresenter getPresenter() {
        // No lazy creation here; this relies on the base class building the presenter from
        // setPresenterClass.
        return (CruiseAlertsPresenter) presenter;
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(CruiseAlertsPresenter.class);
    }

    public void refreshCruises(boolean showProgress) {

        if (!hasRecyclerView()) {
            return;
        }

        setRefreshingOnUiThread(showProgress);
        // The adapter is reset before refresh(0), so fresh results replace the rows instead of
        // being appended.
        createAdapter().reset();
        getPresenter().refresh(0);
    }

    private void openCruiseScreen() {
        T101FeatureFactory.openFeature((T101MainActivity) getActivity(), new Intent(), 601);
    }

    // CruiseAlertsViewContract

    @Override
    public void showCruiseAlerts(ArrayList<MemberListItem> cruiseAlerts) {
        createAdapter().addItems(cruiseAlerts);
    }

    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts counts) {

        super.onPushCountsUpdated(counts);

        ((NewsfeedPagerFragment)getParentFragment()).setTabBadgeCount(1, counts.getCruiseCount());

        // A zero count is stored without refreshing the list.
        if (counts.getCruiseCount() == 0) {
            setPushCounts(counts);
            return;
        }

        // Stored cruises 2 and new cruises 3 trigger a refresh with progress; an equal count does
        // not.
        if (getPushCounts().getCruiseCount() != counts.getCruiseCount()) {
            refreshCruises(true);
        }

        setPushCounts(counts);
    }

    @Override
    public void startRefresh() {
        refreshCruises(true);
    }

    @Override
    public void loadItems() {

        String emptyDescription = getString(R.string.NoCruisesHeader);
        String part1 = getString(R.string.NoCruisesFirstPart);
        String linkText = getString(R.string.NoCruisesLinkToManagePhotos);
        String part2 = getString(R.string.NoCruisesSecondPart);

        // The link inside the empty text opens the same 601 feature as tapping the message.
        setTextWithLinks(emptyMessage, emptyDescription, part1, linkText, part2, this, 601);
    }
}
