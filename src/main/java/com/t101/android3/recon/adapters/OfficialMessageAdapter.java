/*
 * Lists official messages in a footer-capable RecyclerView built on
 * BaseRecyclerViewWithFooterAdapter, whose items are ordered by ApiOfficialMessageListCallback.
 * Each non-null item gets view type 201 and is built as an OfficialMessageViewHolder that carries
 * the sender name current at creation time. Other positions fall back to the base class's view
 * type. addMessageList and addMessages append only messages that are not already present, then
 * report the new range.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.ApiOfficialMessageListCallback;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.viewHolders.OfficialMessageViewHolder;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

import java.util.List;

public class OfficialMessageAdapter extends BaseRecyclerViewWithFooterAdapter<ApiMessage>
{
    private String senderName;

    public OfficialMessageAdapter(RecyclerView recyclerView, OnScrollListener onScrollListener) {
        super(ApiMessage.class, recyclerView, onScrollListener);
    }

    @Override
    protected SortedListAdapterCallback<ApiMessage> createCallback() {
        return new ApiOfficialMessageListCallback(this);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Any holder that is not a T101ViewHolder is rejected with IllegalArgumentException, and
        // the raw cast below depends on this check.
        if(!(holder instanceof T101ViewHolder))
        {
            throw new IllegalArgumentException("Incorrect type of view holder passed");
        }

        ApiMessage message = getItemAt(position);
        @SuppressWarnings("rawtypes") T101ViewHolder vh = (T101ViewHolder)holder;
        vh.bind(message);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case 201:
            {
                // The holder gets the senderName value set at creation time. A later setSenderName
                // call does not reach holders that already exist.
                return new OfficialMessageViewHolder(this.senderName, LayoutInflater.from(parent.getContext()).inflate(R.layout.official_message_fragment, parent, false));
            }
        }

        // Every view type other than 201 yields null here.
        return null;
    }

    public void addMessageList(ApiMessageList list)
    {
        // An empty batch returns with no notification. list.Messages must be non-null, because
        // isEmpty on null throws NullPointerException.
        if(list.Messages.isEmpty())
        {
            return;
        }
        addMessages(list.Messages);
    }

    public void addMessages(List<ApiMessage> messages)
    {
        // startAt is captured before the loop runs. Only messages for which items.indexOf returns a
        // negative value are added and counted. For example, 20 items plus 3 new messages out of 5
        // gives notifyItemRangeInserted(20, 3).
        int startAt = items.size();
        int added = 0;

        for(int i=0;i<messages.size();i++)
        {
            ApiMessage message = messages.get(i);
            // Presence is decided by indexOf on the items collection. A message found at any
            // position is skipped, so duplicates within one call are added only once.
            int location = items.indexOf(message);
            if(location<0)
            {
                items.add(message);
                added++;
            }
        }

        notifyItemRangeInserted(startAt, added);
    }

    public void setSenderName(String id)
    {
        this.senderName = id;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every non-null message maps to 201. A null at the position defers to the base class.
        ApiMessage message = getItemAt(position);
        if(message!=null)
        {
            return 201;
        }

        return super.getItemViewType(position);
    }
}
