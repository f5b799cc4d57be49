/*
 * Location picker that keeps all of LocationSingleSelectionAdapter's behaviour but orders its
 * options alphabetically instead of with the location ordering.
 */
package com.t101.android3.recon.adapters.filters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.AlphabeticalFilterLisCallback;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;

public class FullTreeLocationSelectionAdapter extends LocationSingleSelectionAdapter {

    public FullTreeLocationSelectionAdapter(RecyclerView list, SelectOptionsListener listener) {
        super(list, listener);
    }

    @Override
    protected SortedListAdapterCallback<FilterSingleSelectOption> createCallback() {
        // Overrides the parent's LocationFilterListCallback, which is the only difference from it.
        return new AlphabeticalFilterLisCallback(this);
    }
}
