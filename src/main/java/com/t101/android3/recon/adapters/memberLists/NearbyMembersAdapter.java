/*
 * Shows nearby members as cards, ordered by DistanceBasedMemberListCallback. Storage, batch
 * adding, binding and lookup by id are inherited from MemberListAdapter, which calls back into
 * this class for the callback that orders items and the holder that draws each card.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.DistanceBasedMemberListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.DistanceMemberListViewHolder;

/**
 * Adapter for Nearby Users.
 */
public class NearbyMembersAdapter extends MemberListAdapter
{

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public NearbyMembersAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public DistanceMemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The narrower return type still satisfies the base class, since this holder is bound as a
		// MemberListViewHolder, and callers of this adapter get the distance holder without a
		// cast.
		return new DistanceMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// Passing this adapter lets sorted-list changes reach its row notifications.
		return new DistanceBasedMemberListCallback(this);
	}
}
