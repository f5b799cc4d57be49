/*
 * Hosts the two Favourites tabs. It supplies a single FavouritesPagerAdapter created on first use,
 * and passes tab reselection only to the matching members fragment.
 */
package com.t101.android3.recon.fragments.pagers;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.viewPagers.FavouritesPagerAdapter;
import com.t101.android3.recon.fragments.AllFavouriteMembersFragment;
import com.t101.android3.recon.fragments.OnlineFavouriteMembersFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

/*
This class represents the Favourites pager fragment that handles displaying the two tabs for the Favourites home tab.
 */
public class FavouritesPagerFragment extends T101PagerFragment{
    private FavouritesPagerAdapter favouritesAdapter;

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Favourites);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // The adapter is created on the first call and returned on every later call.
        if (favouritesAdapter == null)
        {
            favouritesAdapter = new FavouritesPagerAdapter(getChildFragmentManager());
        }

        return favouritesAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int i, TabbedListFragmentListener l) {
        // Tab 0 matches OnlineFavouriteMembersFragment and tab 1 matches
        // AllFavouriteMembersFragment. A listener is notified, and true returned, only on a match.
        switch(i){
            case 0:
                if (l instanceof OnlineFavouriteMembersFragment)
                {
                    l.onTabSelected();
                    return true;
                }
                return false;
            case 1:
                if (l instanceof AllFavouriteMembersFragment)
                {
                    l.onTabSelected();
                    return true;
                }
            // A tab 1 listener of another type falls through to here, as does any index other than
            // 0 and 1.
            default:
                return false;
        }
    }
}
