/*
 * Orders travel plans in a sorted list by ascending fromDate and identifies them by id. Null items
 * and items without a fromDate sort after dated ones and tie with each other. Contents count as
 * unchanged whenever the ids match, so a plan whose other fields change keeps its row.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.TravelPlansListAdapter;
import com.t101.android3.recon.model.ApiTravelPlanListItem;

public class TravelPlansListAdapterCallback extends SortedListAdapterCallback<ApiTravelPlanListItem>
{

	public TravelPlansListAdapterCallback(TravelPlansListAdapter adapter)
	{
		super(adapter);
	}

	@Override
	public int compare(ApiTravelPlanListItem o1, ApiTravelPlanListItem o2)
	{
		if (o1 == null && o2 == null)
		{
			return 0;
		}
		if (o2 != null && o2.fromDate != null)
		{
			if (o1 != null && o1.fromDate != null)
			{
				// For example, a plan from 3 June against one from 1 June gives 1, so the later
				// plan goes after; equal dates give 0.
				return o1.fromDate.after(o2.fromDate) ? 1 : o1.fromDate.before(o2.fromDate) ? -1 : 0;
			}
			return 1;
		}
		// Here o2 is null or undated, so a dated o1 goes first (-1); otherwise both are undated or
		// null and tie.
		return (o1 != null && o1.fromDate != null) ? -1 : 0;
	}

	@Override
	public boolean areContentsTheSame(ApiTravelPlanListItem oldItem, ApiTravelPlanListItem newItem)
	{
		return areItemsTheSame(oldItem, newItem);
	}

	@Override
	public boolean areItemsTheSame(ApiTravelPlanListItem item1, ApiTravelPlanListItem item2)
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

		return item2.id == item1.id;
	}
}
