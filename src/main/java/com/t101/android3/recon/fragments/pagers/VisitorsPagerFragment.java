/*
 * Shows the visitors tabs through a pager adapter that is created once and reused, and sets the
 * screen title to Visitors.
 */
package com.t101.android3.recon.fragments.pagers;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.viewPagers.VisitorsPagerAdapter;
import com.t101.android3.recon.fragments.CruisedMembersFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.fragments.VisitorsMembersFragment;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

public class VisitorsPagerFragment extends T101PagerFragment {

    private VisitorsPagerAdapter visitorsPagerAdapter;

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Visitors);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        if (visitorsPagerAdapter == null)
            visitorsPagerAdapter = new VisitorsPagerAdapter(getChildFragmentManager());
        return visitorsPagerAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int position, TabbedListFragmentListener fragment) {
        // Tab 0 is handled only for a VisitorsMembersFragment and tab 1 only for a
        // CruisedMembersFragment; any other case, including a wrong type at position 1 falling
        // through to default, returns false.
        switch (position) {
            case 0:
                if (fragment instanceof VisitorsMembersFragment) {
                    fragment.onTabSelected();
                    return true;
                }
                return false;
            case 1:
                if (fragment instanceof CruisedMembersFragment) {
                    fragment.onTabSelected();
                    return true;
                }
            default:
                return false;
        }
    }
}
