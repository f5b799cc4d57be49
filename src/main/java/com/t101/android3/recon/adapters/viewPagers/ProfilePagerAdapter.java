package com.t101.android3.recon.adapters.viewPagers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.FriendsFragment;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;
import com.t101.android3.recon.fragments.ProfileGalleriesFragment;

/**
 * Three pages about one profile: details, galleries, friends. All of them are built with the
 * bundle given at construction.
 */
public class ProfilePagerAdapter extends T101PagerAdapter {
    private final Bundle arguments;

    public ProfilePagerAdapter(FragmentManager fm, Bundle arguments) {
        super(fm);
        this.arguments = arguments;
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
            // Positions outside 0..2 fall back to the profile title, which matches getItem's
            // fallback to the details page.
            default:
                resInt = R.string.Profile;
                break;
            case 1:
                resInt = R.string.Galleries;
                break;
            case 2:
                resInt = R.string.Friends;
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
                c = ProfileDetailsFragment.class;
                break;
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = ProfileGalleriesFragment.class;
                break;
            case 2:
                ctx = T101Application.getInstance().getContext();
                c = FriendsFragment.class;
                break;
        }

        // Creation by class name needs a public no-argument constructor in each page class. The
        // stored bundle goes to every page, whatever its position.
        return Fragment.instantiate(ctx, c.getName(), arguments);

    }
}
