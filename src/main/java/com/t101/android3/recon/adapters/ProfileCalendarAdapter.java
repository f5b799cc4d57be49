/*
 * Shows calendar entries in a footer-capable RecyclerView list whose order is set by
 * ProfileCalendarCallback. addItems puts arrays into the sorted items collection in one batch, and
 * bindItemViewHolder reads entries back by position. Every row is a ProfileCalendar holder that
 * shares the one ProfileCalendarListener.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.ProfileCalendarCallback;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.listeners.ProfileCalendarListener;
import com.t101.android3.recon.model.ApiCalendarItem;
import com.t101.android3.recon.viewHolders.ProfileCalendar;

public class ProfileCalendarAdapter extends BaseRecyclerViewWithFooterAdapter<ApiCalendarItem>
{
    private final ProfileCalendarListener listener;

    public ProfileCalendarAdapter(RecyclerView view, OnScrollListener scrollListener, ProfileCalendarListener listener)
    {
        super(ApiCalendarItem.class, view, scrollListener);
        this.listener = listener;
    }

    @Override
    protected SortedListAdapterCallback<ApiCalendarItem> createCallback()
    {
        return new ProfileCalendarCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // createItemViewHolder builds only ProfileCalendar for any view type, so this cast holds
        // for holders created by this adapter.
        ProfileCalendar vh = (ProfileCalendar)holder;
        ApiCalendarItem event = getItemAt(position);
        vh.bind(event);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ProfileCalendar(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.profile_calendar, parent, false),
                this.listener);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void addItems(ApiCalendarItem[] calendarItems)
    {
        // A null or zero-length array is ignored, so no empty batch is opened.
        if(calendarItems!=null && calendarItems.length!=0)
        {
            // The sorted list's callback reports the rows it inserted.
            items.beginBatchedUpdates();
            items.addAll(calendarItems);
            // Ending the batch sends the collected changes together instead of one notification
            // per added item.
            items.endBatchedUpdates();
        }
    }

}
