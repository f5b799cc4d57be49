/*
 * Lists the friends of the profile shown by the parent ProfilePagerFragment, using a lazily
 * created FriendsAdapter and a FriendsPresenter. While resumed it is registered as a data listener
 * on the pager, and a profile change resets the list and loads it again. The profile id always
 * comes from the pager.
 */
package com.t101.android3.recon.fragments;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.FriendsAdapter;
import com.t101.android3.recon.fragments.pagers.ProfilePagerFragment;
import com.t101.android3.recon.presenters.FriendsPresenter;

public class FriendsFragment extends MembersFragment
        implements ProfilePagerFragment.ProfileDataListener {
    @Override
    protected FriendsAdapter createAdapter() {
        // One adapter per fragment; later calls return the same instance.
        if (adapter == null) {
            adapter = new FriendsAdapter(recyclerView, this, this);
        }

        return (FriendsAdapter) adapter;
    }

    @Override
    protected FriendsPresenter getPresenter() {
        return (FriendsPresenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent must be a ProfilePagerFragment, and this registration is undone in onPause.
        getPresenter().attachView(this);
        ((ProfilePagerFragment) getParentFragment()).addDataListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ProfilePagerFragment) getParentFragment()).removeDataListener(this);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Profile);
    }

    @Override
    public int getMemberProfileId() {
        return ((ProfilePagerFragment) getParentFragment()).getProfileId();
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(FriendsPresenter.class);
    }

    @Override
    public void onProfileChanged() {
        // A profile change reloads the list through resetList.
        resetList(null);
    }

    @Override
    public void resetList(String message) {
        super.resetList(message);

        // Without a recycler view, the base reset is the only effect.
        if (recyclerView == null) {
            return;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        // Clears the adapter, then calls onScrollEnded as if the end of the emptied list had been
        // reached.
        FriendsAdapter adapter = createAdapter();
        adapter.reset();

        onScrollEnded();
    }
}
