/*
 * Extends the newsfeed callback for a list of friend requests, adding stricter identity and change
 * checks on top of the parent's Id match and newest-first order. An item is the same only if its
 * ids match and both requests come from the same profile, or both items lack a request. Its
 * contents have changed when the timestamp value or the friend/favourite status differs.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.ApiNewsfeedBase;

public class FriendRequestListCallback extends NewsfeedListCallback {

    public FriendRequestListCallback (RecyclerView.Adapter mAdapter) {
        super(mAdapter);
    }


    /**
     * A request on one side only counts as different, and two missing requests count as equal.
     */
    private boolean isFriendRequestStatusEqual (ApiNewsfeedBase a, ApiNewsfeedBase b){
        if (b.FriendRequest == null && a.FriendRequest == null)
            return true;

        if (b.FriendRequest != null && a.FriendRequest == null)
            return false;

        if (b.FriendRequest == null)
            return false;

        return b.FriendRequest.FriendFavouriteStatus == a.FriendRequest.FriendFavouriteStatus;
    }

    private boolean isTimeStampEqual (ApiNewsfeedBase a, ApiNewsfeedBase b){
        if (a.timeStamp == null && b.timeStamp == null)
            return true;
        if (a.timeStamp != null && b.timeStamp == null)
            return false;
        if (a.timeStamp == null)
            return false;
        return a.timeStamp.equals(b.timeStamp);
    }

    @Override
    public boolean areContentsTheSame (ApiNewsfeedBase a, ApiNewsfeedBase b) {

        // The timestamp value and request status are compared only when the parent already reports
        // the same content.
        boolean same = super.areContentsTheSame(a,b);

        if (same && a != null && b != null){
            return isTimeStampEqual(a, b)
                    && isFriendRequestStatusEqual(a, b);
        }else
            return same;

    }

    @Override
    public boolean areItemsTheSame(ApiNewsfeedBase a, ApiNewsfeedBase b) {

        boolean same = super.areItemsTheSame(a,b);

        if (same && a != null && b != null){
            if (a.FriendRequest == null && b.FriendRequest == null)
                return true;

            if (a.FriendRequest != null && b.FriendRequest == null)
                return false;

            if (a.FriendRequest == null)
                return false;

            // Example: equal ids but requests from profiles 12 and 15 give false, so the list
            // keeps them as separate rows.
            return a.FriendRequest.ProfileId == b.FriendRequest.ProfileId;
        }else
            return same;
    }

}
