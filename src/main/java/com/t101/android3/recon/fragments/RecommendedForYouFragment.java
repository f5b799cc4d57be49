/*
 * Shows the recommended-members list screen on top of the shared MembersFragment behaviour,
 * supplying its own adapter, presenter class and title.
 */
package com.t101.android3.recon.fragments;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.RecommendedMembersAdapter;
import com.t101.android3.recon.presenters.RecommendedMembersPresenter;

public class RecommendedForYouFragment extends MembersFragment {

	@Override
	protected RecommendedMembersAdapter createAdapter() {
		// The adapter is built once and reused, so later calls return the same instance.
		if (adapter == null) {
			adapter = new RecommendedMembersAdapter(recyclerView, this, this);
		}
		return (RecommendedMembersAdapter) adapter;
	}

	@Override
	protected RecommendedMembersPresenter getPresenter() {
		return (RecommendedMembersPresenter) presenter;
	}

	@Override
	public void onResume() {
		super.onResume();
		setNavigationMode(0);
	}

	@Override
	protected void setupView() {
		setScreenTitle(R.string.RecommendedForYou);
	}

	@Override
	protected void setupPresenters() {
		setPresenterClass(RecommendedMembersPresenter.class);
	}
}
