/*
 * Shows upcoming events in a RecyclerView on top of BaseRecyclerViewWithFooterAdapter, which keeps
 * the rows in the sorted list `items`. NoOrderEventListCallback, supplied by createCallback,
 * decides how that list orders events and which ones count as the same. Each row is inflated from
 * events_list_item and wrapped in an UpcomingEventListItem that gets the feature listener.
 * addEvents feeds new events into the list in one batch.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.NoOrderEventListCallback;
import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.viewHolders.UpcomingEventListItem;

import java.util.ArrayList;

public class UpcomingEventsAdapter extends BaseRecyclerViewWithFooterAdapter<ApiEventListItem> {

    /**
     * Handed to every row holder built in createItemViewHolder, so each row can raise feature
     * requests.
     */
    protected final OnFeatureRequestedListener featureListener;

    public UpcomingEventsAdapter(RecyclerView list, OnScrollListener scrollListener, OnFeatureRequestedListener listener) {
        super(ApiEventListItem.class, list, scrollListener);
        this.featureListener = listener;
    }

    @Override
    protected SortedListAdapterCallback<ApiEventListItem> createCallback() {
        // Passing this adapter lets the callback report the sorted list's inserts, moves and
        // removals to it.
        return new NoOrderEventListCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createItemViewHolder building every item holder; any other holder
        // type would throw ClassCastException.
        UpcomingEventListItem viewHolder = (UpcomingEventListItem) holder;
        viewHolder.bind(getItemAt(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View eventHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_item, parent, false);
        return new UpcomingEventListItem(eventHolder, featureListener);
    }

    public void addEvents(ArrayList<ApiEventListItem> events) {
        // A null or empty batch leaves the list and the view untouched.
        if (events != null && !events.isEmpty()) {
            // The sorted list's callback reports the rows it inserted; items the callback treats
            // as the same are merged, so the list can grow by less than events.size().
            items.beginBatchedUpdates();
            items.addAll(events);
            items.endBatchedUpdates();
        }
    }

    @Override
    public int getItemCount() {
        // Only sorted-list entries are counted here.
        return items.size();
    }
}
