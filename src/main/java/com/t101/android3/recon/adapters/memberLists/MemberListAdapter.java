/*
 * Holds the logic shared by member card lists: items live in the sorted collection items, and
 * subclasses supply the callback that orders them and the view holder for each card. addItems
 * fills the collection in one batch, bindItemViewHolder hands each item to its card, and
 * findItemById scans for a member.
 */
package com.t101.android3.recon.adapters.memberLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;

import java.util.ArrayList;

/**
 * A class to contain generic functionality common to all member list adapters.
 */
public abstract class MemberListAdapter extends BaseRecyclerViewWithFooterAdapter<MemberListItem>
{
	/**
	 * Handed to every card view holder the subclasses build.
	 */
	protected final OnProfileCardListener profileCardListener;

	/**
	 * @param recycler
	 * 		a reference to the recycler view this adapter will be used by
	 * @param scrollListener
	 * 		the scroll listener
	 */
	public MemberListAdapter(RecyclerView recycler, OnScrollListener scrollListener, OnProfileCardListener profileCardListener)
	{
		super(MemberListItem.class, recycler, scrollListener);
		this.profileCardListener = profileCardListener;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Holders that are not member cards are left unbound, which also avoids a failing cast.
		if (!(holder instanceof MemberListViewHolder))
		{
			return;
		}

		((MemberListViewHolder) holder).bind(getItemAt(position));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public void addItems(ArrayList<? extends MemberListItem> newItems)
	{
		// Batching merges the adds so the sorted list reports its changes together when
		// endBatchedUpdates runs.
		items.beginBatchedUpdates();
		for (MemberListItem item : newItems)
		{
			items.add(item);
		}
		items.endBatchedUpdates();
		// A full refresh follows the batch, redrawing every row.
		notifyDataSetChanged();
	}

	public MemberListItem findItemById(int id)
	{
		for(int i = 0; i < items.size(); i++)
		{
			MemberListItem item = items.get(i);
			// Returns the first match in sorted order, or null when no item has that id; the scan
			// is linear in the list size.
			if(item.getId() == id)
			{
				return item;
			}
		}
		return null;
	}

	protected View inflateCardView(ViewGroup parent)
	{
		// Passing false lets RecyclerView attach the card itself while the parent still supplies
		// its layout parameters.
		return LayoutInflater.from(parent.getContext())
				.inflate(R.layout.member_list_card_view, parent, false);
	}
}
