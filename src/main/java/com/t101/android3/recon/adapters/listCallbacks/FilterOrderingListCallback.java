/*
 * Serves a SortedList of basic filter options for either member list filter adapter, with no null
 * checks in any method.
 */
package com.t101.android3.recon.adapters.listCallbacks;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.filters.MemberListFilterAdapter_v1;
import com.t101.android3.recon.adapters.filters.MemberListStandardFilterAdapter;
import com.t101.android3.recon.model.BasicFilterOption;

public class FilterOrderingListCallback  extends SortedListAdapterCallback<BasicFilterOption> {
    public FilterOrderingListCallback(MemberListFilterAdapter_v1 mAdapter) {
        super(mAdapter);
    }

    public FilterOrderingListCallback(MemberListStandardFilterAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public boolean areContentsTheSame(BasicFilterOption a, BasicFilterOption b) {
        // Both options and a's selected value must be non-null. A change in the selection flag or
        // the selected value marks the row to be rebound.
        return a.isSelected() == b.isSelected() &&
                a.getSelectedValue().equals(b.getSelectedValue());
    }

    @Override
    public boolean areItemsTheSame(BasicFilterOption a, BasicFilterOption b) {
        return a.getTitle() == b.getTitle();
    }


    @Override
    public int compare(BasicFilterOption a, BasicFilterOption b) {
        // Every pair compares 0, so no option is ranked ahead of another by its contents.
        return 0;
    }

}
