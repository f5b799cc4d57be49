/*
 * Shows members who visited the user's profile, ordered by LatestTimestampBasedListCallback. The
 * sorted storage, batch adding, binding and id lookup are inherited from MemberListAdapter; this
 * class only supplies the visitors card holder and the callback that orders and matches the items.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.LatestTimestampBasedListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.VisitorsMemberListViewHolder;

/**
 * Adapter for visitors.
 */
public class VisitorsMembersAdapter extends MemberListAdapter
{

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public VisitorsMembersAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// Each holder wraps a fresh card from the shared layout and receives the listener the base
		// class stored for all cards.
		return new VisitorsMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// Giving the callback this adapter lets inserts, moves and removals in the sorted items
		// update the visible rows.
		return new LatestTimestampBasedListCallback(this);
	}
}
