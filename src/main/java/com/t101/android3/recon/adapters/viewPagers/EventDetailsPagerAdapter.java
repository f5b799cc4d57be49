package com.t101.android3.recon.adapters.viewPagers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.EventDetailsFragment;
import com.t101.android3.recon.fragments.WhoIsGoingMembersFragment;

/**
 * Two pages for one event: details, then attendees. Both pages are built with the bundle given to
 * the constructor.
 */
public class EventDetailsPagerAdapter extends T101PagerAdapter {
    private final Bundle arguments;
    public EventDetailsPagerAdapter(FragmentManager fm, Bundle args) {
        super(fm);
        this.arguments = args;
    }

    @Override
    public int getCount() {
        return 2;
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
            // Positions outside 0..1 fall back to the details title, which matches getItem.
            default:
                resInt = R.string.EventDetails;
                break;
            case 1:
                resInt = R.string.EventAttendees;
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
                c = EventDetailsFragment.class;
                break;
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = WhoIsGoingMembersFragment.class;
                break;
        }

        // The page class is created by name, so it needs a public no-argument constructor. The
        // stored bundle goes to whichever page is built.
        return Fragment.instantiate(ctx, c.getName(), arguments);

    }
}
