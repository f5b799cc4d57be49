/*
 * Shows the member list tabs and keeps the toolbar filter item in step with the cached member
 * filter. While resumed the fragment listens to its own ViewPager. When a scroll state change
 * happens while the pager is on the adapter's start position, it notifies the registered online
 * members view. The filter listeners and that view are registered from outside. Each time the menu
 * is prepared, the filter listener list is passed to T101FeatureMenuFactory, together with whether
 * the first tab is showing.
 */
package com.t101.android3.recon.fragments.pagers;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.viewPagers.ProfilesPagerAdapter;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.factories.T101FeatureMenuFactory;
import com.t101.android3.recon.fragments.NearbyMembersFragment;
import com.t101.android3.recon.fragments.OnlineMembersFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.listeners.MemberFilterListener;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.presenters.viewContracts.OnlineMembersViewContract;

import java.util.ArrayList;
import java.util.List;

public class ProfilesPagerFragment extends T101PagerFragment implements ViewPager.OnPageChangeListener {

    private ProfilesPagerAdapter profilesPagerAdapter;
    /**
     * Null until the first addFilterListener call, so getFilterListeners returns null before that.
     */
    private List<MemberFilterListener> filterListeners;
    private OnlineMembersViewContract onlineMembersView;

    /**
     * The active icon marks a cached filter that reports isFiltered; a missing filter shows the
     * inactive icon.
     */
    private int getFilterIcon(boolean isActive) {
        return isActive ? R.drawable.ic_filter_active : R.drawable.ic_filter_inactive_white;
    }

    private OnlineMembersViewContract getOnlineMembersView() {
        return onlineMembersView;
    }

    /**
     * False while the pager does not exist yet.
     */
    private boolean isOnFirstTab() {
        return viewPager != null && viewPager.getCurrentItem() == 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ignore
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the tab at the adapter's start position reacts, and it does so for every scroll
        // state change, not only when the pager goes idle.
        if (!isOnLastTab())
            return;

        if (getOnlineMembersView() != null) {
            getOnlineMembersView().onPagerScrollSettled();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume; without the removal each resume would add this
        // listener again.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The filter is read fresh from the cache each time, so a changed filter shows once the
        // menu is invalidated.
        ProfileFilterCache filterCache = new ProfileFilterCache();
        ProfileFilter filter = filterCache.get();

        boolean isFiltered = (filter != null && filter.isFiltered());

        T101FeatureMenuFactory.addFilterMenuItem(menu,
                getFilterIcon(isFiltered),
                (T101MainActivity) getActivity(),
                getFilterListeners(),
                isOnFirstTab());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.addOnPageChangeListener(this);
        // Makes onPrepareOptionsMenu run again so the filter icon reflects a filter changed while
        // the fragment was paused.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Profiles);
    }

    @Override
    public void onPageSelected(int position) {
        // ignore
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        if (profilesPagerAdapter == null)
            profilesPagerAdapter = new ProfilesPagerAdapter(getChildFragmentManager());
        return profilesPagerAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int position, TabbedListFragmentListener fragment) {
        // A position counts as handled only when its page has the expected type; a wrong type at
        // position 1 falls through to default and returns false.
        switch (position) {
            case 0:
                if (fragment instanceof NearbyMembersFragment) {
                    fragment.onTabSelected();
                    return true;
                }
                return false;
            case 1:
                if (fragment instanceof OnlineMembersFragment) {
                    fragment.onTabSelected();
                    return true;
                }
            default:
                return false;
        }
    }

    public void addFilterListener(MemberFilterListener listener) {
        if (filterListeners == null)
            filterListeners = new ArrayList<>();

        // Removing first stops a listener from being listed twice and moves a re-added one to the
        // end.
        filterListeners.remove(listener);

        filterListeners.add(listener);
    }

    public List<MemberFilterListener> getFilterListeners() {
        return filterListeners;
    }

    public boolean isOnLastTab() {
        // Compares the current page with the adapter's start position; false while the pager does
        // not exist.
        return viewPager != null && viewPager.getCurrentItem() == profilesPagerAdapter.getStartPosition();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void removeFilterListener(MemberFilterListener listener) {
        if (filterListeners == null)
            return;

        filterListeners.remove(listener);
    }

    public void setOnlineMembersView(OnlineMembersViewContract onlineMembersView) {
        this.onlineMembersView = onlineMembersView;
    }
}
