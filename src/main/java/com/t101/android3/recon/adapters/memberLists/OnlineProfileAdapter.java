package com.t101.android3.recon.adapters.memberLists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.LatestTimestampBasedListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;
import com.t101.android3.recon.viewHolders.memberLists.OnlineSinceMemberListViewHolder;

import java.util.Date;

/**
 * Adapter for basic list of Users who are online.
 */
public class OnlineProfileAdapter extends MemberListAdapter
{

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public OnlineProfileAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(recycler, scrollListener, profileCardListener);
	}

	@Override
	public MemberListViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// Shares the common card layout; only the holder class differs. The view type is ignored.
		return new OnlineSinceMemberListViewHolder(inflateCardView(parent), profileCardListener);
	}

	@Override
	protected SortedListAdapterCallback<MemberListItem> createCallback()
	{
		return new LatestTimestampBasedListCallback(this);
	}

	/**
	 * Searches the list from its end for an item that has a timestamp.
	 *
	 * @return - the timestamp of the last item in the list that has one, or null if there is none.
	 */
	public Date findEarliestTimestamp()
	{
		// Empty list starts at -1, so the loop never runs and null is returned. For items [A(t1),
		// B(no timestamp), C(no timestamp)] the result is t1.
		for (int i = items.size() - 1; i >= 0; i--)
		{
			MemberListItem item = items.get(i);
			// Null items and items without a timestamp are skipped rather than ending the search.
			if (item != null)
			{
				if (item.getTimestamp() != null)
				{
					return item.getTimestamp();
				}
			}
		}

		return null;
	}
}
