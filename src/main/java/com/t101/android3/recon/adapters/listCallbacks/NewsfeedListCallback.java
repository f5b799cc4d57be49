package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.ApiNewsfeedBase;

/**
 * NewsfeedListCallback
 *SortedList uses a binary search so the items must be provided in order
 *
 * The SortedList uses the SortedListAdapterCallback to speed-up the list update process.
 * For example, if you call add(T), index of this item will be found by comparing items (using compare()) and
 * areItemsTheSame(T, T) method will be called to decide whether item at that position is same or not.
 *
 * If item already exists in the list (if areItemsTheSame(T, T) returns true),
 * then it checks equality of contents (areContentsTheSame(T, T)) to decide if it it needs to be updated or not.
 *
 * Items are sorted newest first; items without a timestamp are sorted last.
 */

public class NewsfeedListCallback extends SortedListAdapterCallback<ApiNewsfeedBase> {

   public NewsfeedListCallback (RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   @Override
   public boolean areContentsTheSame(ApiNewsfeedBase a, ApiNewsfeedBase b) {
       return areItemsTheSame(a, b) && a.timeStamp == b.timeStamp;
   }

   /**
    * Two items without an Id count as the same item. If only one side has an Id, they never match.
    */
   @Override
   public boolean areItemsTheSame(ApiNewsfeedBase a, ApiNewsfeedBase b) {
      if (a == null && b == null)
         return true;

      if (a == null || b == null)
         return false;

      if (a.Id == null && b.Id == null)
         return true;

      if (a.Id == null)
         return false;

      if (b.Id == null)
         return false;

      return a.Id.equals(b.Id);
   }

   /**
    * Newest first. Null items and items without a timestamp sort last.
    */
   @Override // sort descending
   public int compare (ApiNewsfeedBase a, ApiNewsfeedBase b) {
      if (a == null && b == null)
         return 0;
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      if (a.timeStamp == null && b.timeStamp != null)
         return 1;
      else if (a.timeStamp != null && b.timeStamp == null)
         return -1;

      //BOTH NULL
      if (a.timeStamp == null)
         return 0;

      // Both timestamps are non-null from here on.
      if (a.timeStamp.before(b.timeStamp))
         return 1;

      else if (a.timeStamp.after(b.timeStamp))
         return -1;
      else if (a.timeStamp.equals(b.timeStamp)) {
         return 0;
      }
      return 0;
   }

}
