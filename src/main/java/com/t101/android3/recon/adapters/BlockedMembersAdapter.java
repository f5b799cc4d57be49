/*
 * Shows blocked members through the MemberListAdapter base, ordered by
 * LatestTimestampBasedListCallback. Each row is a BlockedProfileListItemViewHolder built on the
 * card view from inflateCardView and bound to the item from getItemAt. The same listener goes to
 * the base constructor and to every row holder.
 */
package com.t101.android3.recon.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.LatestTimestampBasedListCallback;
import com.t101.android3.recon.adapters.memberLists.MemberListAdapter;
import com.t101.android3.recon.listeners.OnBlockedProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.BlockedProfileListItemViewHolder;

public class BlockedMembersAdapter extends MemberListAdapter {

    /**
     * Kept here with its blocked-profile type so that it can be handed to each row holder.
     */
    private final OnBlockedProfileCardListener listener;

    public BlockedMembersAdapter(
            final RecyclerView recyclerView,
            final OnScrollListener onScrollListener,
            final OnBlockedProfileCardListener profileCardListener) {
        super(recyclerView, onScrollListener, profileCardListener);
        this.listener = profileCardListener;
    }

    @Override
    protected SortedListAdapterCallback<MemberListItem> createCallback() {
        return new LatestTimestampBasedListCallback(this);
    }

    /**
     * getItemAt gives null for positions outside the list, so the holder's bind receives null
     * there.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlockedProfileListItemViewHolder)holder).bind(getItemAt(position));
    }

    @Override
    public BlockedProfileListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View card = inflateCardView(parent);
        return new BlockedProfileListItemViewHolder(card, listener);
    }

}
