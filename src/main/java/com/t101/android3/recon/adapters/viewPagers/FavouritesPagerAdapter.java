/*
 * Drives a two-page favourites pager: position 0 shows online favourites under the Online title,
 * and position 1 shows all favourites under the A-to-Z title, each page fragment built fresh by
 * its newInstance factory.
 */
package com.t101.android3.recon.adapters.viewPagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.AllFavouriteMembersFragment;
import com.t101.android3.recon.fragments.OnlineFavouriteMembersFragment;

public class FavouritesPagerAdapter extends T101PagerAdapter {

    public FavouritesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resInt;
        // The default branch shares case 0, so an unexpected position yields the Online title;
        // getItem keeps the same mapping so titles match pages.
        switch (position) {
            case 0:
            default:
                resInt = R.string.Online;
                break;
            case 1:
                resInt = R.string.AToZ;
                break;
        }
        return T101Application.getInstance().getResources()
                .getString(resInt);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case returns directly, so no break or local variable is needed.
        switch (position) {
            case 0:
            default: {
                return OnlineFavouriteMembersFragment.newInstance();
            }
            case 1:
            {
                return AllFavouriteMembersFragment.newInstance();
            }
        }
    }
}
