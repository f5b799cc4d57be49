/*
 * Drives a two-page visitors pager: position 0 lists visitors and position 1 lists members who
 * cruised, with matching titles from string resources and a new fragment per getItem call.
 */
package com.t101.android3.recon.adapters.viewPagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.CruisedMembersFragment;
import com.t101.android3.recon.fragments.VisitorsMembersFragment;

public class VisitorsPagerAdapter extends T101PagerAdapter {

    public VisitorsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resInt;
        switch (position) {
            case 0:
                resInt = R.string.Visitors;
                break;
            // Here the default branch joins case 1, unlike the sibling adapters, so an unknown
            // position maps to the Cruised page; getItem uses the same grouping.
            case 1:
            default:
                resInt = R.string.Cruised;
                break;
        }
        return T101Application.getInstance().getResources()
                .getString(resInt);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return VisitorsMembersFragment.newInstance();
            }
            case 1:
            default:
            {
                return CruisedMembersFragment.newInstance();
            }
        }
    }
}
