package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

/**
 * Base member callback. Items are the same when their ids match; contents also compare
 * relationship status and timestamp. Each subclass supplies the order.
 */
public abstract class MemberListCallback extends SortedListAdapterCallback<MemberListItem> {

	public MemberListCallback (RecyclerView.Adapter mAdapter) {
		super(mAdapter);
	}

	/**
	 * Null items are settled by compareNulls. This means the getters below only run on two
	 * non-null items.
	 */
	@Override
	public boolean areContentsTheSame(MemberListItem a, MemberListItem b) {
		Boolean comparedNulls = compareNulls(a, b);
		if (comparedNulls != null)
			return comparedNulls;

		return a.getId() == b.getId()
				&& a.getRelationshipStatus() == b.getRelationshipStatus()
				&& isTimestampEqual(a, b);
	}

	@Override
	public boolean areItemsTheSame(MemberListItem a, MemberListItem b) {
		Boolean comparedNulls = compareNulls(a, b);
		if (comparedNulls != null)
			return comparedNulls;

		return a.getId() == b.getId();
	}

	/**
	 * A simple compare that returns a boolean if nulls are found, or null if none found.
	 * @param a can be null
	 * @param b can be null
	 * @return null means neither item is null and equality must be decided by the caller
	 */
	protected Boolean compareNulls (MemberListItem a, MemberListItem b) {
		if (a == null && b == null)
			return true;
		if (a != null && b == null)
			return false;
		if (a == null)
			return false;

		return null;
	}

	/**
	 * Two missing timestamps are equal. A missing timestamp on only one side is not.
	 */
	private boolean isTimestampEqual (MemberListItem a, MemberListItem b) {
		if (a.getTimestamp() == null && b.getTimestamp() == null)
			return true;

		if (a.getTimestamp() != null && b.getTimestamp() == null)
			return false;

		if (a.getTimestamp() == null)
			return false;

		return a.getTimestamp().equals(b.getTimestamp());
	}

}
