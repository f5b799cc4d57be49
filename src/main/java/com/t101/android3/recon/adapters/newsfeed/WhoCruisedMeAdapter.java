/*
 * Lists the members who cruised the user, reusing the member list adapter's card view. Each row is
 * a CruiseAlertsMemberViewHolder with newsfeed-style top and bottom margins applied at creation.
 * LatestTimestampBasedListCallback replaces the member list callback.
 */
package com.t101.android3.recon.adapters.newsfeed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.LatestTimestampBasedListCallback;
import com.t101.android3.recon.adapters.memberLists.MemberListAdapter;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.viewHolders.memberLists.CruiseAlertsMemberViewHolder;

public class WhoCruisedMeAdapter extends MemberListAdapter {

    public WhoCruisedMeAdapter(RecyclerView recyclerView, OnScrollListener scrollListener, OnProfileCardListener listener) {
        super(recyclerView, scrollListener, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CruiseAlertsMemberViewHolder) holder).bind(getItemAt(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View v = inflateCardView(parent);
        // Margins are set once, when the view is created, so they carry over when RecyclerView
        // reuses the holder.
        applyCardMargins(parent, v);

        return new CruiseAlertsMemberViewHolder(v, profileCardListener);
    }

    private void applyCardMargins(ViewGroup parent, View v) {

        CardView cardContainer = v.findViewById(R.id.memberListCardContainer);
        // The card's layout params are assumed to be RecyclerView.LayoutParams. A different type
        // would throw a ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardContainer.getLayoutParams();

        Resources res = parent.getContext().getResources();

        // Only the top and bottom margins come from dimension resources, converted to pixels; the
        // left and right margins are set to zero.
        params.setMargins(
                0,
                res.getDimensionPixelSize(R.dimen.newsfeedCardViewTopMargin),
                0,
                res.getDimensionPixelSize(R.dimen.newsfeedCardViewBottomMargin)
        );

        v.setLayoutParams(params);

    }

    @Override
    protected LatestTimestampBasedListCallback createCallback() {
        return new LatestTimestampBasedListCallback(this);
    }

}
