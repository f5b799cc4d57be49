package com.t101.android3.recon.adapters.viewPagers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.NearbyMembersFragment;
import com.t101.android3.recon.fragments.OnlineMembersFragment;

/**
 * Two pages, nearby then online. getStartPosition refers to these indices, so if you reorder the
 * pages you must update it too.
 */
public class ProfilesPagerAdapter extends T101PagerAdapter {

    public ProfilesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Indicates which of the pages viewable should be the one we start on first.
     *
     * @return The index of the desired fragment.
     */
    public int getStartPosition() {
        // Index 1 is OnlineMembersFragment in getItem.
        return 1; // this should be the 'online members' page.
    }

    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page. This method may return null
     * indicating no title for this page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        int resInt;
        switch (position) {
            case 0:
            // Positions outside 0..1 fall back to the nearby title, which matches getItem.
            default:
                resInt = R.string.Nearby;
                break;
            case 1:
                resInt = R.string.Online;
                break;
        }
        return T101Application.getInstance().getResources()
                .getString(resInt);
    }

    @Override
    public Fragment getItem(int position) {
        Class<?> c;
        Context ctx;
        switch (position) {
            case 0:
            default:
                ctx = T101Application.getInstance().getContext();
                c = NearbyMembersFragment.class;
                break;
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = OnlineMembersFragment.class;
                break;
        }

        // The page is created by class name through reflection, with no arguments, so each page
        // class needs a public no-argument constructor.
        return Fragment.instantiate(ctx, c.getName());

    }
}
