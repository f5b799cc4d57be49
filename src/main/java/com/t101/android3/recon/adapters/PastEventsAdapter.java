/*
 * Reuses UpcomingEventsAdapter's item storage and footer handling, but shows each event with a
 * PastEventListItem holder over the events_list_item layout. createItemViewHolder ignores viewType
 * and always builds this holder, giving it the inherited featureListener.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.viewHolders.PastEventListItem;

public class PastEventsAdapter extends UpcomingEventsAdapter
{
    public PastEventsAdapter(RecyclerView recyclerView,
                             OnScrollListener scrollListener,
                             OnFeatureRequestedListener requestedListener) {
        super(recyclerView, scrollListener, requestedListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // A holder not built by createItemViewHolder here fails this cast with ClassCastException.
        PastEventListItem vh = (PastEventListItem)holder;
        vh.bind(getItemAt(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new PastEventListItem(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.events_list_item, parent, false),
                this.featureListener);
    }

}
