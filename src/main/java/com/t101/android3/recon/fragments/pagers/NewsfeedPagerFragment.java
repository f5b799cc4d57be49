package com.t101.android3.recon.fragments.pagers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101NavigationActivity;
import com.t101.android3.recon.adapters.viewPagers.NewsfeedPagerAdapter;
import com.t101.android3.recon.factories.T101FeatureMenuFactory;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.fragments.newsfeed.AllAlertsFragment;
import com.t101.android3.recon.fragments.newsfeed.CruiseAlertsFragment;
import com.t101.android3.recon.fragments.newsfeed.NewsfeedFragment;
import com.t101.android3.recon.fragments.newsfeed.RequestAlertsFragment;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionPagerParentViewContract;

/**
 * This fragment provides the parent controller for the all alerts, request alerts
 * and cruise alerts newsfeeds.
 */
public class NewsfeedPagerFragment extends T101PagerFragment implements MemberInteractionPagerParentViewContract{
    private NewsfeedPagerAdapter newsfeedAdapter;

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        T101FeatureMenuFactory.addPhotoMenuItem(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Feature 601 opens only when the cached session is published. Otherwise the
        // create-profile dialog is shown if an activity exists. The item counts as handled either
        // way.
        if (item.getItemId() == R.id.menu_add_photo) {
            ApiSession session = ((ApiSession) T101Application.getInstance().getSessionCache().get());

            if (session.isPublished) {
                onFeatureResult(601, new Intent());
            } else {
                if (getActivity() != null) {
                    DialogHelper.showCreateProfileDialog(getActivity()).show();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        //the camera menu group is only shown on the newsfeed tab.
        menu.setGroupVisible(1006, isOnNewsfeedTab());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Badges are refreshed from the application's values before the KPI event is recorded.
        refreshBadgeCounts();

        Activity activity = (T101MainActivity) getActivity();

        //KPI: newsfeed page hits, common code
        T101Application.getInstance().trackEventFull(this.getAppSettings(),
                activity.getString(R.string.Kpis),
                activity.getString(R.string.KpiNewsfeedPageViewed),
                activity.getString(R.string.KpiNewsfeedPageViewedDesc));
    }

    @Override
    public void onRelationshipChanged(int actionCode, RelationshipParameters relationshipParams) {
        // Nothing happens, not even the broadcast, until the adapter exists.
        if (newsfeedAdapter == null) {
            return;
        }

        //notify the nav activity that the actionable counts may have changed
        getActivity().sendBroadcast(new Intent("com.t101.android3.recon.actionable_counts_changed"));

        // Only the pages at 0 and 2 receive the change, each only when the adapter has that many
        // pages. Both pages must be NewsfeedFragment instances.
        if (newsfeedAdapter.getCount() > 0) {
            ((NewsfeedFragment) newsfeedAdapter.getFragment(0)).onRelationshipChanged(actionCode, relationshipParams);
        }

        if (newsfeedAdapter.getCount() > 2) {
            ((NewsfeedFragment)newsfeedAdapter.getFragment(2)).onRelationshipChanged(actionCode, relationshipParams);
        }
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        if (newsfeedAdapter == null) {
            newsfeedAdapter = new NewsfeedPagerAdapter(getChildFragmentManager());
        }

        return newsfeedAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int i, TabbedListFragmentListener l) {
        // Returns true only when l received onTabSelected(). The type checks expect all alerts at
        // 0, cruise alerts at 1 and requests at 2.
        switch(i){
            case 0:
                if (l instanceof AllAlertsFragment) {
                    l.onTabSelected();
                    return true;
                }
                return false;
            case 1:
                if (l instanceof CruiseAlertsFragment) {
                    l.onTabSelected();
                    return true;
                }
                return false;
            case 2:
                if (l instanceof RequestAlertsFragment) {
                    l.onTabSelected();
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Updates the badge counts for the cruise and requests tabs
     */
    private void refreshBadgeCounts() {
        //update the badge counts from the counts held by the application.
        T101Application app = T101Application.getInstance();

        // Tab 2 takes getFriendRequestCount() and tab 1 takes getNewVisitorCount(). RequestAlertsFragment
        // later overwrites tab 2 with the friend request count.
        setTabBadgeCount(2,
                app.getFriendRequestCount());

        setTabBadgeCount(1,
                app.getNewVisitorCount());
    }

    /**
     * Refresh the top newsfeed in response to a push counts status update
     * @param tabName The name of the tab (not used).
     */
    public void refreshAllAlerts(String tabName) {
        // If the first page is missing this does nothing. The reload runs without a spinner.
        AllAlertsFragment allAlertsFragment = (AllAlertsFragment)newsfeedAdapter.getFragment(0);
        if (allAlertsFragment == null) {
            return;
        }

        allAlertsFragment.refreshAlerts(false);
    }

    /**
     * Fetches the tab badge for the specified position from the activity.
     * @param position The position of the badge.
     * @return A textview indicating the text view count badge, if available, or NULL.
     */
    public TextView getTabBadge(int position)
    {
        // Any missing activity, tab, custom view or R.id.badgeTitle view makes this return null.
        T101NavigationActivity parent = (T101NavigationActivity)getActivity();
        if (parent == null)
        {
            return null;
        }

        TabLayout.Tab tab = parent.getTabLayout().getTabAt(position);
        if (tab == null)
        {
            return null;
        }

        View tabView = tab.getCustomView();

        if (tabView == null)
        {
            return null;
        }

        TextView counter = tabView.findViewById(R.id.badgeTitle);

        if (counter == null)
        {
            return null;
        }

        return counter;
    }

    /**
     * Whether or not the view pager currently shows the adapter's start position
     * @return True if the start position is currently shown.
     */
    public boolean isOnNewsfeedTab() {
        // False while the pager has no view. The comparison uses the adapter's start position, not
        // a fixed index.
        return viewPager != null && viewPager.getCurrentItem() == newsfeedAdapter.getStartPosition();
    }

    /**
     * Given a count to update and a fragment position (that also indicates the appropriate
     * TabLayout position) update the indicator badge that notifies the user of new items.
     * @param tabIndex The index of the tab to update
     * @param count The count representing the number of items not yet seen by the user.
     */
    public void setTabBadgeCount(final int tabIndex, final int count) {

        final TextView badge = getTabBadge(tabIndex);
        if (badge == null)
        {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The update is posted to the UI thread, so this may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a count of 3 shows "3", while 0 or a negative count hides the badge.
                if (count <= 0) {
                    badge.setVisibility(View.GONE);
                } else {
                    badge.setText(String.valueOf(count));
                    badge.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Moves the viewpager to the second tab
     */
    public void selectCruisedTab() {
        // Does nothing before the pager view exists.
        if (viewPager == null) {
            return;
        }

        viewPager.setCurrentItem(1);
    }
}
