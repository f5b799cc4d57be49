/*
 * Lists online favourite members by supplying the shared members list with the favourites title,
 * the OnlineFavouritePresenter and its adapter. newInstance builds the fragment through
 * Fragment.instantiate with the application context.
 */
package com.t101.android3.recon.fragments;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.memberLists.OnlineFavouriteAdapter;
import com.t101.android3.recon.presenters.OnlineFavouritePresenter;

public class OnlineFavouriteMembersFragment extends MembersFragment {
    public static OnlineFavouriteMembersFragment newInstance() {
        return (OnlineFavouriteMembersFragment) Fragment.instantiate(T101Application.getInstance().getAppContext(), OnlineFavouriteMembersFragment.class.getName());
    }

    @Override
    protected OnlineFavouritePresenter getPresenter() {
        return (OnlineFavouritePresenter)presenter;
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Favourites);
    }

    @Override
    protected OnlineFavouriteAdapter createAdapter() {
        // Created once and cached in the shared adapter field, with this fragment passed for both
        // of the adapter's listener parameters.
        if (adapter == null)
            adapter = new OnlineFavouriteAdapter(recyclerView, this, this);

        return (OnlineFavouriteAdapter)adapter;
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(OnlineFavouritePresenter.class);
    }
}
