/*
 * Shows the user's favourite members in the shared members list. It plugs an AllFavouriteAdapter
 * and the AllFavouritesPresenter class into MembersFragment and sets the screen title.
 */
package com.t101.android3.recon.fragments;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.memberLists.AllFavouriteAdapter;
import com.t101.android3.recon.presenters.AllFavouritesPresenter;

public class AllFavouriteMembersFragment extends MembersFragment {
    public static AllFavouriteMembersFragment newInstance() {
        // Built through Fragment.instantiate with the application context and no arguments.
        return (AllFavouriteMembersFragment) Fragment.instantiate(T101Application.getInstance().getAppContext(), AllFavouriteMembersFragment.class.getName());
    }

    @Override
    protected AllFavouriteAdapter createAdapter() {
        // Creates the adapter once and returns the same instance on later calls.
        if (adapter == null) {
            adapter = new AllFavouriteAdapter(recyclerView, this, this);
        }
        return (AllFavouriteAdapter) adapter;
    }

    @Override
    protected AllFavouritesPresenter getPresenter() {
        // The presenter is the instance made from the class registered in setupPresenters, so this
        // cast relies on that registration.
        return (AllFavouritesPresenter) presenter;
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Favourites);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(AllFavouritesPresenter.class);
    }
}
