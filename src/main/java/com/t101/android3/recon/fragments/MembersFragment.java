/*
 * Base class for paged member lists that share one adapter, presenter and swipe-to-refresh layout.
 * When the list end is reached, onScrollEnded asks the presenter for the next page. A favourites
 * presenter gets the pageOffset counter, and any other presenter gets the adapter's current item
 * count. The presenter returns results through showMembers, which appends them to the adapter and
 * then calls updateViewState to show either the list or the empty message. startRefresh sets the
 * offset back to 0 and refresh clears the adapter before loading again, so a refresh always starts
 * from the first page.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.MemberListAdapter;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.AllFavouritesPresenter;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberListViewContract;

import java.util.ArrayList;

public abstract class MembersFragment extends ProfileInteractionFragment implements MemberListViewContract
{
	/**
	 * Page offset used only for AllFavouritesPresenter. It goes up by 25 on each advancePageOffset
	 * call and returns to 0 in startRefresh.
	 */
	int pageOffset;

	/**
	 * Stops the loading indicators and shows either the list or the empty message.
	 */
	protected void updateViewState()
	{
		boolean hasItems = false;
		setProgressVisible(false);
		if(swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setRefreshing(false);
		}
		// For example, an adapter with 0 items hides the list and shows the empty message.
		if(createAdapter().getItemCount() > 0)
		{
			hasItems = true;
		}
		setEmptyMessageVisible(!hasItems);
		setRecyclerViewVisible(hasItems);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_standard_recycler_view, container, false);
	}

	@Override
	public void loadItems()
	{
		if(emptyMessage != null)
		{
			emptyMessage.setText(R.string.NoMembers);
		}
	}

	@Override
	public void advancePageOffset()
	{
		// For example, after two calls the offset is 50.
		pageOffset += 25;
	}

	@Override
	public void onScrollEnded()
	{
		// No items yet: show the refresh indicator and hide the list and the empty message while loading.
		if(createAdapter().getItemCount() == 0)
		{
			if(swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setRefreshing(true);
			}
			setRecyclerViewVisible(false);
			setEmptyMessageVisible(false);

			if(swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setRefreshing(true);
			}
		}

		// Other presenters page by loaded item count, so 25 loaded items ask for results starting
		// at 25.
		if(getPresenter() instanceof AllFavouritesPresenter)
		{
			getPresenter().refresh(pageOffset);
		}
		else
		{
			((ProfileInteractionsPresenter) getPresenter()).refresh(createAdapter().getItemCount());
		}
	}

	@Override
	public void startRefresh()
	{
		// The offset must be reset before refresh runs, or favourites would reload from a later
		// page.
		pageOffset = 0;
		refresh(true);
	}

	public void refresh(boolean reset)
	{
		// The adapter is cleared first so that onScrollEnded sees zero items, shows the loading
		// state and requests from offset 0.
		createAdapter().reset();
		onScrollEnded();
		if(swipeRefreshLayout != null)
		{
			// This runs after the load request, so refresh(false) turns off the indicator that
			// onScrollEnded turned on.
			swipeRefreshLayout.setRefreshing(reset);
		}
	}


	@Override
	public void showMembers(ArrayList<? extends MemberListItem> members, boolean reset)
	{
		// Results that arrive after the view is gone are dropped.
		if(recyclerView == null)
		{
			return;
		}

		((MemberListAdapter) createAdapter()).addItems(members);
		updateViewState();

		if(reset)
		{
			// On a reset the list scrolls back to the first item.
			recyclerView.scrollToPosition(0);
		}
	}

	@Override
	public void readArguments(Bundle args)
	{

	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{

	}
}
