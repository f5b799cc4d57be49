/*
 * Shows recommended members as cards, using NoOrderMemberListCallback for ordering and matching.
 * Storage, batch adding, binding and lookup by id all come from MemberListAdapter; this class only
 * chooses the recommended card holder and that callback.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.NoOrderMemberListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.RecommendedForYouMemberList;

/**
 * Adapter for recommended Users.
 */
public class RecommendedMembersAdapter extends MemberListAdapter
{
	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public RecommendedMembersAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// The card layout is inflated by the base class, and the holder gets the listener the base
		// class stored, so card taps go to the listener given to the constructor.
		return new RecommendedForYouMemberList(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		// Passing this adapter lets the sorted list forward its changes to the rows on screen.
		return new NoOrderMemberListCallback(this);
	}
}
