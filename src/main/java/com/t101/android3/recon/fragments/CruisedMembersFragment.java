/*
 * Shows the cruised members list as a poll-sensitive member list, plugging in its own adapter and
 * presenter class and leaving the screen title untouched. newInstance builds it through the
 * Fragment factory with the application context, passing no arguments.
 */
package com.t101.android3.recon.fragments;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.memberLists.CruisedMembersAdapter;
import com.t101.android3.recon.presenters.CruisedMembersPresenter;

/**
 * Displays the list of cruised members.
 */
public class CruisedMembersFragment extends PollSensitiveMemberListFragment {

    public static CruisedMembersFragment newInstance () {

        T101Application app = T101Application.getInstance();

        // Fragment.instantiate creates the instance by class name through its no-argument
        // constructor.
        return (CruisedMembersFragment) Fragment.instantiate(app.getAppContext(), CruisedMembersFragment.class.getName());
    }

    @Override
    protected CruisedMembersAdapter createAdapter () {

        if (adapter == null) {

            // Built on the first call and reused afterwards, then cast to the concrete adapter
            // type for callers.
            adapter = new CruisedMembersAdapter(recyclerView, this, this);
        }

        return (CruisedMembersAdapter) adapter;
    }

    @Override
    protected CruisedMembersPresenter getPresenter () {

        return (CruisedMembersPresenter) presenter;
    }

    @Override
    protected void setupView () {
        //cruised members doesn't need nav title
    }

    @Override
    protected void setupPresenters () {

        setPresenterClass(CruisedMembersPresenter.class);
    }
}
