/*
 * Sorts members by name using default-locale collation. Null items go at the end, but items whose
 * name is null go at the start.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

import java.text.Collator;
import java.util.Locale;

public class AlphabeticalProfileSortedListCallback extends MemberListCallback {
   public AlphabeticalProfileSortedListCallback(RecyclerView.Adapter mAdapter) {
      super(mAdapter);
   }

   @Override
   public int compare (MemberListItem a, MemberListItem b) {
      if (a == null && b == null)
         return 0;
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      if (a.getName() == null && b.getName() == null)
         return 0;
      // Unlike a null item, a nameless item sorts before any named one.
      if (a.getName() == null)
         return -1;
      if (b.getName() == null)
         return 1;

      // TERTIARY strength keeps case and accent differences significant, so names that differ only
      // in case still get a fixed order.
      Collator c = Collator.getInstance(Locale.getDefault());
      c.setStrength(Collator.TERTIARY);

      //Comparison logic
      return c.compare(a.getName(), b.getName());
   }
}
