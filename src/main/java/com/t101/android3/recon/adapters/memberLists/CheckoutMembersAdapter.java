/*
 * Lists checkout members as cards with every action button, in the order
 * DistanceBasedMemberListCallback gives. Storage, binding, batch adding and id lookup all come
 * from MemberListAdapter; this class only picks the comparison callback and the view holder built
 * for each card.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.DistanceBasedMemberListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.AllActionButtonsMemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;

public class CheckoutMembersAdapter extends MemberListAdapter
{
	public CheckoutMembersAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// The callback receives this adapter so changes in the sorted items are reported back to
		// it.
		return new DistanceBasedMemberListCallback(this);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// Uses the shared card layout from the base class with the action-button holder variant.
		return new AllActionButtonsMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}
}
