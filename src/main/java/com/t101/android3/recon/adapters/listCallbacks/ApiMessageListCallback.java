/*
 * Drives a SortedList of messages. compare puts the newest timestamp first and null messages last,
 * and areItemsTheSame identifies a message by conversation, sender, recipient and id.
 * areContentsTheSame marks a message changed when its read flag, timestamp or text differ.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.ApiMessage;

public class ApiMessageListCallback extends SortedListAdapterCallback<ApiMessage> {
   public ApiMessageListCallback(RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   @Override
   public boolean areContentsTheSame(ApiMessage a, ApiMessage b) {
      if (a == null && b == null)
         return true;

      // Past this check b is non-null only if a is too; the next check covers a null a against a
      // non-null b.
      if (a != null && b == null)
         return false;

      if (a == null)
         return false;

      // a's timestamp and message must be non-null, since equals is called on them.
      return a.read == b.read
              && a.timestamp.equals(b.timestamp)
              && a.message.equals(b.message);
   }

   @Override
   public boolean areItemsTheSame(ApiMessage a, ApiMessage b) {
      if (a == null && b == null)
         return true;

      if (a != null && b == null)
         return false;

      if (a == null)
         return false;

      return a.conversationId.equals(b.conversationId)
              && a.recipientId == b.recipientId
              && a.senderId == b.senderId
              && a.id.equals(b.id);
   }


   @Override // sort descending
   public int compare (ApiMessage a, ApiMessage b) {
      if (a == null && b == null)
         return 0;
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      // A later timestamp returns -1 and goes first, and equal timestamps compare 0.
      if (a.timestamp.before(b.timestamp))
         return 1;

      else if (a.timestamp.after(b.timestamp))
         return -1;
      else
         return 0;

   }
}
