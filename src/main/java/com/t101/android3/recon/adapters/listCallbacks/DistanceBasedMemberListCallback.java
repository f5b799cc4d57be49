/*
 * Orders members by distance, nearest first, with null items last.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

//Shortest to longest distance
public class DistanceBasedMemberListCallback extends MemberListCallback {

   public DistanceBasedMemberListCallback(RecyclerView.Adapter mAdapter) {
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

      // Example: distances 2 and 5 give -1, so the member 2 away goes first; equal distances
      // compare 0.
      if (a.getDistance() == b.getDistance()) {
         return 0;

      } else if (a.getDistance() > b.getDistance()) {
         return 1;

      } else
         return -1;
   }

}
