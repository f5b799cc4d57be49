/*
 * Base callback for single-select filter options in a SortedList. An option is the same item when
 * its value matches and changed when its text differs, and options sort by value ascending. The
 * alphabetical and location subclasses override only compare, keeping these identity and content
 * checks.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.model.FilterSingleSelectOption;

public class FilterListCallback extends SortedListAdapterCallback<FilterSingleSelectOption> {
    public FilterListCallback (RecyclerView.Adapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public boolean areContentsTheSame(FilterSingleSelectOption a, FilterSingleSelectOption b) {
        if (a == null && b == null)
            return true;
        if (a != null && b == null)
            return false;
        if (a == null)
            return false;

        // a's text must be non-null because equals is called on it.
        return a.getValue() == b.getValue() && a.getText().equals(b.getText());

    }

    @Override
    public boolean areItemsTheSame(FilterSingleSelectOption a, FilterSingleSelectOption b) {
        if (a == null && b == null)
            return true;
        if (a != null && b == null)
            return false;
        if (a == null)
            return false;

        return a.getValue() == b.getValue();
    }


    @Override // sort ascending by value
    public int compare (FilterSingleSelectOption a, FilterSingleSelectOption b) {
        // A null a returns 1 whatever b is, so null options go after the rest.
        if (a == null)
            return 1;
        if (b == null)
            return -1;

        // Example: values 3 and 8 give -1, so 3 comes first.
        if (a.getValue() == b.getValue()) {
            return 0;

        } else if (a.getValue() > b.getValue()) {
            return 1;

        } else
            return -1;
    }

}
