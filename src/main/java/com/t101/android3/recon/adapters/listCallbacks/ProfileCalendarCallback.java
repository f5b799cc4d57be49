/*
 * Tells a sorted list bound to a RecyclerView adapter how to tell calendar items apart: two items
 * are the same entry when their Id matches, and their shown contents are unchanged only when Id,
 * Type and Name all match. Both checks treat two nulls as equal and a null paired with a non-null
 * as different.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.ApiCalendarItem;

public class ProfileCalendarCallback extends SortedListAdapterCallback<ApiCalendarItem>
{
	public ProfileCalendarCallback(RecyclerView.Adapter<?> adapter)
	{
		super(adapter);
	}

	/**
	 * Every pair compares as equal, so no field of an item decides its position in the list.
	 */
	@Override
	public int compare(ApiCalendarItem o1, ApiCalendarItem o2)
	{
		return 0;
	}

	@Override
	public boolean areContentsTheSame(ApiCalendarItem oldItem, ApiCalendarItem newItem)
	{
		if (oldItem == null && newItem == null)
		{
			return true;
		}
		if (oldItem != null && newItem == null)
		{
			return false;
		}
		if (oldItem == null)
		{
			return false;
		}

		return oldItem.Id == newItem.Id && oldItem.Type == newItem.Type && oldItem.Name.equals(newItem.Name);
	}

	@Override
	public boolean areItemsTheSame(ApiCalendarItem item1, ApiCalendarItem item2)
	{
		if (item1 == null && item2 == null)
		{
			return true;
		}
		if (item1 != null && item2 == null)
		{
			return false;
		}
		if (item1 == null)
		{
			return false;
		}

		return item1.Id == item2.Id;
	}
}
