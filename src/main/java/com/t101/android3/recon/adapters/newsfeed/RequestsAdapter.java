/*
 * Shows friend requests only. Every view type gets a card shell filled with the friend-request
 * layout and bound to the plain profile listener. FriendRequestListCallback replaces the base
 * callback.
 */
package com.t101.android3.recon.adapters.newsfeed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.FriendRequestListCallback;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.viewHolders.newsfeed.FriendRequest;
import com.t101.android3.recon.viewHolders.newsfeed.NewsfeedCard;

public class RequestsAdapter extends NewsfeedAdapter {

    public RequestsAdapter(RecyclerView recyclerView, OnScrollListener scrollListener, OnProfileCardListener listener) {
        super(recyclerView, scrollListener, listener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row is built the same way.
        ViewGroup container = NewsfeedCard.inflateCard(parent);
        NewsfeedCard.inflateContent(container, R.layout.newsfeed_friend_request_item);
        return new FriendRequest(container, getProfileListener());
    }

    protected OnProfileCardListener getProfileListener() {
        return profileListener;
    }

    @Override
    protected FriendRequestListCallback createCallback() {
        return new FriendRequestListCallback(this);
    }

}
