package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.LocationFilterSingleSelectOption;

public class LocationFilterListCallback extends FilterListCallback {

   public LocationFilterListCallback(RecyclerView.Adapter adapter) {
      super(adapter);
   }


   /**
    * Ascending by location count, then by id, highest first. A null option, or one that is not a
    * location option, compares 0 with anything.
    */
   @Override // sort ascending by location count
   public int compare (FilterSingleSelectOption a, FilterSingleSelectOption b) {
      if (a == null || b == null)
         return 0;

      if (!(a instanceof LocationFilterSingleSelectOption) || !(b instanceof LocationFilterSingleSelectOption))
         return 0;


      int countA = ((LocationFilterSingleSelectOption)a).getLocationCount();
      int countB = ((LocationFilterSingleSelectOption)b).getLocationCount();
      if (countA != countB)
         return countA > countB ? 1 : -1;

      // Equal counts: the higher id (the narrower place) first; only the same option compares 0.
      return Integer.compare(b.getValue(), a.getValue());
   }
}
