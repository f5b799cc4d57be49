package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

//Newest timestamp first, items without a timestamp last
public class LatestTimestampBasedListCallback extends MemberListCallback {

   public LatestTimestampBasedListCallback (RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   @Override
   public int compare (MemberListItem a , MemberListItem b) {
      if (a == null && b == null)
         return 0;
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      // Two items without a timestamp are equal; otherwise the one without a timestamp
      // sorts after the other.
      if (a.getTimestamp() == null && b.getTimestamp() == null)
         return 0;
      if (a.getTimestamp() == null)
         return 1;
      if ( b.getTimestamp() == null)
         return -1;

      if (a.getTimestamp().equals(b.getTimestamp())) {
         return 0;

      } else if (a.getTimestamp().before(b.getTimestamp())) {
         return 1;

      } else
         return -1;
   }

}
