/*
 * Shows favourite members who are online, ordered by LatestTimestampBasedListCallback. All sorted
 * storage, batch adding, binding and id lookup come from MemberListAdapter; this subclass only
 * picks the card holder with the single cruise action button and the callback that orders and
 * matches items.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.LatestTimestampBasedListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.CruiseOnlyActionButtonMemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;

/**
 * Adapter for favourite Users who are online.
 */
public class OnlineFavouriteAdapter extends MemberListAdapter
{

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public OnlineFavouriteAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The holder wraps the shared card layout inflated by the base class and reuses its stored
		// listener, so the cruise button reports to the listener given to the constructor.
		return new CruiseOnlyActionButtonMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// This adapter is passed so inserts, moves and removals in the sorted items update the
		// rows shown.
		return new LatestTimestampBasedListCallback(this);
	}
}
