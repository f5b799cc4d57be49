/*
 * Decides ordering and change detection for a newsfeed that mixes system notifications with other
 * items. compare puts every ApiSystemNotification ahead of the rest and uses
 * NewsfeedListCallback's order within each group. areContentsTheSame first requires the same Id
 * and an equal timestamp. It then checks the one field that matters for the kind of item both
 * share: attendance, added event, friend request or cruise list. A change in that field makes the
 * SortedList treat the row as changed.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.ApiSystemNotification;

public class AllAlertsNewsfeedListCallback extends NewsfeedListCallback {

   public AllAlertsNewsfeedListCallback (RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   /**
    * Walks a's CruisedBy by index and returns false only when the same profile sits at that index
    * in both lists with a different FriendFavouriteStatus. b's list must be at least as long as
    * a's, which the size check in isCruiseEqual ensures before this runs.
    */
   private boolean areCruisedByEqual (ApiNewsfeedBase a, ApiNewsfeedBase b){
      for (int i = 0; i< a.Cruise.CruisedBy.size(); i++){
         ApiProfileShort aCruisedBy = a.Cruise.CruisedBy.get(i);
         ApiProfileShort bCruisedBy = b.Cruise.CruisedBy.get(i);
         if (aCruisedBy.ProfileId == bCruisedBy.ProfileId &&
                 (aCruisedBy.FriendFavouriteStatus != bCruisedBy.FriendFavouriteStatus)
         )
            return false;
      }
      return true;
   }

   private boolean isTimeStampEqual (ApiNewsfeedBase a, ApiNewsfeedBase b){
      if (a == null  && b == null)
         return true;
      if (a != null && b == null)
         return false;
      if (a == null)
         return false;
      // True only when a's timestamp is set and equals b's, so an item without a timestamp never
      // counts as equal here.
      return a.timeStamp == null || (a.timeStamp != null && b.timeStamp == null)
              ? false : a.timeStamp.equals(b.timeStamp);
   }

   /**
    * Both cruise summaries must exist with the same TotalCruises and the same number of CruisedBy
    * entries.
    */
   private boolean isCruiseEqual (ApiNewsfeedBase a, ApiNewsfeedBase b){
      return a.Cruise != null && b.Cruise != null &&
              a.Cruise.TotalCruises == b.Cruise.TotalCruises &&
              a.Cruise.CruisedBy.size() == b.Cruise.CruisedBy.size();
   }

   private boolean bothHaveEventAdded (ApiNewsfeedBase a, ApiNewsfeedBase b){
      return a.EventAdded != null &&
              b.EventAdded != null;
   }

   private boolean bothHaveEventAttendance (ApiNewsfeedBase a, ApiNewsfeedBase b){
      if (a == null || b == null)
         return false;

      return a.EventAttendance != null &&
              b.EventAttendance != null;
   }

   private boolean bothHaveFriendRequest (ApiNewsfeedBase a, ApiNewsfeedBase b){
      return a.FriendRequest != null &&
              b.FriendRequest != null;
   }

   private boolean isSameId (int a, int b){
      return a == b;
   }

   @Override
   public boolean areContentsTheSame (ApiNewsfeedBase a, ApiNewsfeedBase b) {

      if (a == null && b == null)
         return true;

      if (a != null && b == null)
         return false;

      if (a == null)
         return false;

      boolean isSame = areItemsTheSame(a, b)
              && isTimeStampEqual(a, b);
      if (!isSame)
         return false;

      // Both EventAttendance values must carry a non-null Event for the id check.
      if (bothHaveEventAttendance(a, b) && isSameId(a.EventAttendance.Event.EventId, b.EventAttendance.Event.EventId)) {
         if (a.EventAttendance.Event.Attending != b.EventAttendance.Event.Attending) {
            return false;
         } else {
            return true;
         }

      }else if (bothHaveEventAdded(a, b) && isSameId(a.EventAdded.eventId, b.EventAdded.eventId)) {
         if (a.EventAdded.attending != b.EventAdded.attending)
            return false;
         else
            return true;
      }else if (bothHaveFriendRequest(a, b)) {

         if (a.FriendRequest.FriendFavouriteStatus != b.FriendRequest.FriendFavouriteStatus)
            return false;
         else
            return true;
      } else if (isCruiseEqual(a, b)) {
            return areCruisedByEqual(a, b);
      }else
         return true;
   }


   // System notifications are sorted above all other items
   @Override
   public int compare(ApiNewsfeedBase a, ApiNewsfeedBase b){
      // Two notifications, or two other items, fall through to the parent's newest-first order.
      boolean aIsAnAlert = a instanceof ApiSystemNotification;
      boolean bIsAnAlert = b instanceof ApiSystemNotification;
      if (aIsAnAlert && !bIsAnAlert)
         return -1;
      else if (!aIsAnAlert && bIsAnAlert)
         return 1;
      else
         return super.compare(a,b);
   }

}
