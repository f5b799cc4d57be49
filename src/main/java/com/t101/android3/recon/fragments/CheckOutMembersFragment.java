/*
 * Shows a list of members to check out on top of the shared member list fragment, supplying an
 * adapter made once and reused, the presenter class, the screen title and a navigation mode set on
 * each resume.
 */
package com.t101.android3.recon.fragments;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.CheckoutMembersAdapter;
import com.t101.android3.recon.presenters.CheckoutMembersPresenter;

public class CheckOutMembersFragment extends MembersFragment {

    @SuppressWarnings("unchecked")
    @Override
    protected CheckoutMembersAdapter createAdapter () {

        // Created only on the first call; later calls return the same adapter cast back to its
        // concrete type.
        if (adapter == null) {

            //noinspection unchecked
            adapter = new CheckoutMembersAdapter(recyclerView, this, this);
        }

        return (CheckoutMembersAdapter) adapter;
    }

    @Override
    protected CheckoutMembersPresenter getPresenter () {
        return (CheckoutMembersPresenter) presenter;
    }

    @Override
    public void onResume () {

        super.onResume();

        // Runs after the parent's onResume on every resume, so this value replaces any mode set
        // earlier.
        setNavigationMode(0);

    }

    @Override
    protected void setupView () {

        setScreenTitle(R.string.CheckOutTheseMembers);

    }

    @Override
    protected void setupPresenters () {


        setPresenterClass(CheckoutMembersPresenter.class);

    }
}
