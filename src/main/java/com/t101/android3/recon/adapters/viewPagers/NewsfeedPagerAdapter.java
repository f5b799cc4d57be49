package com.t101.android3.recon.adapters.viewPagers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.newsfeed.AllAlertsFragment;
import com.t101.android3.recon.fragments.newsfeed.CruiseAlertsFragment;
import com.t101.android3.recon.fragments.newsfeed.RequestAlertsFragment;

/**
 * Three alert pages in the order all, cruised, requests. getCount, the titles and the items must
 * stay in step.
 */
public class NewsfeedPagerAdapter extends T101PagerAdapter {

    public NewsfeedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }


    /**
     * The pager opens on the first page, all alerts.
     */
    public int getStartPosition() {
        return 0;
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
            // Positions outside 0..2 fall back to the "all" title, which matches getItem.
            default:
                resInt = R.string.All;
                break;
            case 1:
                resInt = R.string.Cruised;
                break;
            case 2:
                resInt = R.string.Requests;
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
                c = AllAlertsFragment.class;
                break;
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = CruiseAlertsFragment.class;
                break;
            case 2:
                ctx = T101Application.getInstance().getContext();
                c = RequestAlertsFragment.class;
                break;
        }

        // The page class is created by name through reflection and needs a public no-argument
        // constructor. No bundle is passed, so each page starts without arguments.
        return Fragment.instantiate(ctx, c.getName());

    }
}
