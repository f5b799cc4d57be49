/*
 * Lets UpcomingEventsAdapter hold events in a SortedList without ranking them. compare treats
 * every pair as equal, and both the identity and content checks reduce to matching the event Id.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.UpcomingEventsAdapter;
import com.t101.android3.recon.model.ApiEventListItem;

public class NoOrderEventListCallback extends SortedListAdapterCallback<ApiEventListItem> {

   public NoOrderEventListCallback(UpcomingEventsAdapter mAdapter) {
      super(mAdapter);
   }

   @Override
   public boolean areContentsTheSame(ApiEventListItem a, ApiEventListItem b) {
      if (a == null && b == null)
         return true;

      if (a != null && b == null)
         return false;

      if (a == null)
         return false;

      // Only the Id is compared, so edits to other fields of an event with the same Id do not mark
      // its row changed.
      return b.Id == a.Id;
   }

   @Override
   public boolean areItemsTheSame(ApiEventListItem a, ApiEventListItem b) {
      if (a == null && b == null)
         return true;

      if (a != null && b == null)
         return false;

      if (a == null)
         return false;

      return b.Id == a.Id;
   }

   @Override
   public int compare (ApiEventListItem a, ApiEventListItem b) {

      // Returning 0 for any pair means no event is ranked ahead of another by its contents.
      return 0;

   }
}
