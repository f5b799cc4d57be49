/*
 * Shows the results of a member name search as cards, ordered by
 * AlphabeticalProfileSortedListCallback. MemberListAdapter provides the sorted storage, batch
 * adding, binding and id lookup; this class only chooses the search results view holder and the
 * callback that orders and matches items.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.AlphabeticalProfileSortedListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.MemberSearchResultsViewHolder;

public class MemberNameResultsAdapter extends MemberListAdapter
{
	public MemberNameResultsAdapter(RecyclerView recyclerView, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recyclerView, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The card layout and listener both come from the base class.
		return new MemberSearchResultsViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// The callback reports sorted-list changes back to this adapter.
		return new AlphabeticalProfileSortedListCallback(this);
	}
}
