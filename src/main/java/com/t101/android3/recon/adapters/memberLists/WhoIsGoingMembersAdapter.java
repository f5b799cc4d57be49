/*
 * Lists the members going to something as cards with cruise and relationship action buttons, using
 * NoOrderMemberListCallback for ordering and matching. MemberListAdapter provides storage, batch
 * adding, binding and lookup by id.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.NoOrderMemberListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.CruiseAndRelationshipActionButtonMemberListViewHolder;

public class WhoIsGoingMembersAdapter extends MemberListAdapter
{
	public WhoIsGoingMembersAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// The callback reports sorted-list changes back to this adapter.
		return new NoOrderMemberListCallback(this);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The declared return type is the general ViewHolder, so bindItemViewHolder only fills
		// this card if the holder class extends MemberListViewHolder.
		return new CruiseAndRelationshipActionButtonMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}
}
