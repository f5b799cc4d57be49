/*
 * Shows conversations in a SortedList that ConversationListCallback orders and matches, while the
 * base class supplies the paging footer. updateConversations merges a page of results into the
 * list in one batch, and getLatestTimestamp scans the current list for the newest timestamp.
 * unreadCount is a plain value that callers store and read back.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.ConversationListCallback;
import com.t101.android3.recon.listeners.OnConversationsActionListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiConversation;
import com.t101.android3.recon.viewHolders.ConversationViewHolder;

import java.util.ArrayList;
import java.util.Date;

public class ConversationsAdapter extends BaseRecyclerViewWithFooterAdapter<ApiConversation> {
    private final OnConversationsActionListener actionListener;
    /**
     * Not derived from the list. It stays 0 until setUnreadCount is called.
     */
    private int unreadCount;


    public ConversationsAdapter(
            final RecyclerView recyclerView,
            final OnScrollListener onScrollListener,
            final OnConversationsActionListener actionListener
    ) {
        super(ApiConversation.class, recyclerView, onScrollListener);
        this.actionListener = actionListener;
    }

    @Override
    protected SortedListAdapterCallback<ApiConversation> createCallback() {
        return new ConversationListCallback(this);
    }

    /**
     * Counts every entry in the SortedList, including a null footer entry when one is present.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ConversationViewHolder)holder).bind(getItemAt(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.conversation_list_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ConversationViewHolder(view, actionListener);
    }

    /**
     * An empty list returns before any batch starts. Inside the batch the SortedList holds back
     * its callback events until endBatchedUpdates, so many changes reach the adapter together.
     */
    public void updateConversations(ArrayList<ApiConversation> conversations) {
        if (conversations.isEmpty())
            return;

        items.beginBatchedUpdates();
        for (int i=0; i<conversations.size(); i++) {
            ApiConversation conv = conversations.get(i);
            // A conversation that the callback matches to an existing one is updated in place.
            // Otherwise it is inserted. The callback tells the adapter of both when the batch ends.
            int index = items.indexOf(conv);

            if (index >= 0) {
                items.updateItemAt(index, conv);
            } else {
                items.add(conversations.get(i));
            }
        }
        items.endBatchedUpdates();
    }

    /**
     * Returns null when the list is empty or when no entry has a timestamp. Null entries such as
     * the footer are skipped. With three conversations whose timestamps are A, C and B, where A is
     * before B and B is before C, the result is C.
     */
    public Date getLatestTimestamp() {
        if (getItemCount() <= 0) {
            return null;
        }

        // starts empty; the loop takes the first non-null date
        Date latest = null;

        for (int i=0; i<items.size(); i++) {
            ApiConversation conv = items.get(i);

            if (conv == null || conv.getTimestamp() == null)
                continue;

            Date date = conv.getTimestamp();

            // latest stays null until the first non-null date, which is then taken.
            if (latest == null || date.after(latest))
                latest = date;
        }

        return latest;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
