/*
 * Lists travel plan items in a footer-capable RecyclerView whose order is set by
 * TravelPlansListAdapterCallback. addItems puts a batch into the sorted items collection, and
 * bindItemViewHolder reads an item back by position. Every row, whatever its view type, is a
 * TravelPlanListItem holder given the same TravelPlanListViewContract.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.TravelPlansListAdapterCallback;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiTravelPlanListItem;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanListViewContract;
import com.t101.android3.recon.viewHolders.TravelPlanListItem;

import java.util.ArrayList;

public class TravelPlansListAdapter extends BaseRecyclerViewWithFooterAdapter<ApiTravelPlanListItem>
{
    /**
     * Held as a strong reference, so the contract stays reachable for as long as the adapter does.
     */
    private final TravelPlanListViewContract viewContract;

    public TravelPlansListAdapter(RecyclerView recyclerView,
                                  OnScrollListener onScrollListener,
                                  TravelPlanListViewContract travelPlansListViewContract) {

        super(ApiTravelPlanListItem.class, recyclerView, onScrollListener);
        this.viewContract = travelPlansListViewContract;
    }

    @Override
    protected SortedListAdapterCallback<ApiTravelPlanListItem> createCallback() {
        return new TravelPlansListAdapterCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // createItemViewHolder builds only TravelPlanListItem, so this cast holds for holders made
        // by this adapter.
        TravelPlanListItem vh = (TravelPlanListItem)holder;
        ApiTravelPlanListItem event = getItemAt(position);
        vh.bind(event);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new TravelPlanListItem(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.travel_plan_list_item, parent, false),
                this.viewContract);
    }

    /**
     * The sorted list's callback reports the inserted rows; an empty list changes nothing.
     */
    public void addItems(ArrayList<ApiTravelPlanListItem> travelPlans)
    {
        // Batching makes the sorted list send its insert notifications once for the whole list
        // rather than once per item.
        items.beginBatchedUpdates();
        items.addAll(travelPlans);
        items.endBatchedUpdates();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
