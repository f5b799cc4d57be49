/*
 * Shows the user's friends as member cards, ordered by AlphabeticalProfileSortedListCallback. All
 * storage, batch adding, binding and lookup by id are inherited from MemberListAdapter; this class
 * only decides the holder for each card and the callback that orders and matches items.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.AlphabeticalProfileSortedListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.FriendsMemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;

/**
 * Adapter for friends.
 */
public class FriendsAdapter extends MemberListAdapter
{

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public FriendsAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The friends holder wraps the shared card layout and receives the listener held by the
		// base class.
		return new FriendsMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// Giving the callback this adapter lets sorted-list inserts, moves and removals update the
		// shown rows.
		return new AlphabeticalProfileSortedListCallback(this);
	}
}
