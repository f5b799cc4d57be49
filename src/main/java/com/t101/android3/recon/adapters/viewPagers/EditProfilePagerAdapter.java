package com.t101.android3.recon.adapters.viewPagers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.ProfileAboutMeFragment;
import com.t101.android3.recon.fragments.ProfileLocationFragment;
import com.t101.android3.recon.fragments.ProfileStatsFragment;

/**
 * Three edit pages: about me, location, stats. getCount must equal the number of cases in
 * getPageTitle and getItem, and both switches must keep the same order.
 */
public class EditProfilePagerAdapter extends T101PagerAdapter {

    public EditProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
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
            // Positions outside 0..2 get the first title, which matches getItem's fallback.
            default:
                resInt = R.string.AboutMe;
                break;
            case 1:
                resInt = R.string.MyLocation;
                break;
            case 2:
                resInt = R.string.Stats;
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
                c = ProfileAboutMeFragment.class;
                break;
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = ProfileLocationFragment.class;
                break;
            case 2:
                ctx = T101Application.getInstance().getContext();
                c = ProfileStatsFragment.class;
                break;
        }

        // Fragment.instantiate creates the class by name through reflection, so each page class
        // needs a public no-argument constructor. No arguments bundle is passed.
        return Fragment.instantiate(ctx, c.getName());

    }
}
