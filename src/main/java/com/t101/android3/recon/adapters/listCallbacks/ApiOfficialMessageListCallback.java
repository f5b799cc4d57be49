/*
 * Reuses ApiMessageListCallback's identity and change checks for official messages. It orders them
 * by the same rule: newest timestamp first, null messages last, equal timestamps 0.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.ApiMessage;

public class ApiOfficialMessageListCallback extends ApiMessageListCallback {
   public ApiOfficialMessageListCallback(RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   @Override // sort descending
   public int compare (ApiMessage a, ApiMessage b) {
      if (a == null && b == null)
         return 0;
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      // The timestamp must be non-null on both messages.
      if (a.timestamp.before(b.timestamp))
         return 1;

      else if (a.timestamp.after(b.timestamp))
         return -1;
      else
         return 0;

   }
}
