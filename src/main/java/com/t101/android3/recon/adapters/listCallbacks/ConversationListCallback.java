/*
 * Keeps a SortedList of conversations newest first. Identity comes from ApiConversation.equals and
 * content changes from contentsEqual, and each check that finds a difference logs both
 * conversations through ApiConversation.log. Conversations without a timestamp, and null
 * conversations, sort after the rest.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.ApiConversation;

public class ConversationListCallback extends SortedListAdapterCallback<ApiConversation> {
    public ConversationListCallback(RecyclerView.Adapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public boolean areContentsTheSame(ApiConversation a, ApiConversation b) {
        if (a == null && b == null)
            return true;
        if (a != null && b == null)
            return false;
        if (a == null)
            return false;

        // A false result makes SortedList treat the row as changed and rebind it.
        boolean same = a.contentsEqual(b);

        if (!same){
            // The label carries the false result, and logging happens only on a mismatch.
            ApiConversation.log("CONTENTS THE SAME a: " + same, a);
            ApiConversation.log("CONTENTS THE SAME b: " + same, b);
        }
        return same;
    }

    @Override
    public boolean areItemsTheSame(ApiConversation a, ApiConversation b) {
        if (a == null && b == null)
            return true;
        if (a != null && b == null)
            return false;
        if (a == null)
            return false;

        boolean same = a.equals(b);
        if (!same){
            ApiConversation.log("ITEMS THE SAME a: " + same, a);
            ApiConversation.log("ITEMS THE SAME b: " + same, b);
        }
        return same;
    }


    @Override // sort descending
    public int compare (ApiConversation a, ApiConversation b) {
        if (a == null && b == null)
            return 0;
        if (a == null)
            return 1;
        if (b == null)
            return -1;

        // Null timestamps decide the order before any Date call, so the comparisons below always
        // run on two non-null dates.
        if (a.getTimestamp() == null && b.getTimestamp() == null)
            return 0;
        if (a.getTimestamp() == null && b.getTimestamp() != null)
            return 1;
        else if (a.getTimestamp() != null && b.getTimestamp() == null)
            return -1;

        // Example: a at 10:05 and b at 10:00 fail the before check and pass the after check, so
        // the result is -1 and a goes first.
        if (a.getTimestamp().before(b.getTimestamp()))
            return 1;
        else if (a.getTimestamp().after(b.getTimestamp()))
            return -1;
        else if (a.getTimestamp().equals(b.getTimestamp())) {
            return 0;
        }
        return 0;
    }
}
