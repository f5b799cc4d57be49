/*
 * Lists the members who visited the user's profile, on top of the poll-aware member list base. The
 * base class creates the presenter from the class set in setupPresenters, and the adapter comes
 * lazily from createAdapter. Viewing or clicking a visitor marks that list item as visited.
 */
package com.t101.android3.recon.fragments;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.memberLists.VisitorsMembersAdapter;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.VisitorsPresenter;

public class VisitorsMembersFragment extends PollSensitiveMemberListFragment {

    /**
     * Built through Fragment.instantiate with the application context, and without arguments.
     */
    public static VisitorsMembersFragment newInstance() {
        return (VisitorsMembersFragment) Fragment.instantiate(T101Application.getInstance().getAppContext(), VisitorsMembersFragment.class.getName());
    }

    /**
     * Creates the adapter once and caches it in the inherited field; later calls return the same
     * instance.
     */
    @Override
    protected VisitorsMembersAdapter createAdapter() {
        if (adapter == null) {
            adapter = new VisitorsMembersAdapter(recyclerView, this, this);
        }

        return (VisitorsMembersAdapter) adapter;
    }

    /**
     * This cast holds because setupPresenters registers VisitorsPresenter as the presenter class.
     */
    @Override
    protected VisitorsPresenter getPresenter() {
        return (VisitorsPresenter) presenter;
    }

    /**
     * The item is marked before the inherited handling runs, and a missing item is skipped.
     */
    @Override
    public void onProfileViewed(int userId) {
        final MemberListItem item = createAdapter().getItemAt(userId);
        if (item != null) {
            item.setVisited(true);
        }

        super.onProfileViewed(userId);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Visitors);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(VisitorsPresenter.class);
    }

    /**
     * Positions with no item are ignored.
     */
    @Override
    public void onVisitorClicked(int position) {
        final MemberListItem item = createAdapter().getItemAt(position);
        if(item == null) return;

        item.setVisited(true);
    }
}
