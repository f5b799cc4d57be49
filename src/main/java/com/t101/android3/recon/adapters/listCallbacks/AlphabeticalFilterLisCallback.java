/*
 * Orders filter options alphabetically by their text with the default locale's collation, putting
 * null options last.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.FilterSingleSelectOption;

import java.text.Collator;
import java.util.Locale;

public class AlphabeticalFilterLisCallback extends FilterListCallback {

   public AlphabeticalFilterLisCallback(RecyclerView.Adapter adapter) {
      super(adapter);
   }

   @Override
   public int compare(FilterSingleSelectOption a, FilterSingleSelectOption b) {
      if (a == null)
         return 1;
      if (b == null)
         return -1;

      // A new Collator is built on each call. TERTIARY strength makes case and accent differences
      // count, so "a" and "A" do not compare equal.
      Collator c = Collator.getInstance(Locale.getDefault());
      c.setStrength(Collator.TERTIARY);

      //Comparison logic
      return c.compare(a.getText(), b.getText());

   }
}
