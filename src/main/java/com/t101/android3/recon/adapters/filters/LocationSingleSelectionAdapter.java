/*
 * Single-choice adapter for location options that differs from SingleSelectionAdapter only in
 * ordering its options with LocationFilterListCallback.
 */
package com.t101.android3.recon.adapters.filters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.adapters.listCallbacks.LocationFilterListCallback;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;

public class LocationSingleSelectionAdapter extends SingleSelectionAdapter {

    public LocationSingleSelectionAdapter(RecyclerView list, SelectOptionsListener listener) {
        super(list, listener);
    }

    @Override
    protected SortedListAdapterCallback<FilterSingleSelectOption> createCallback() {
        // Replaces the default FilterListCallback; FullTreeLocationSelectionAdapter overrides this
        // choice again.
        return new LocationFilterListCallback(this);
    }
}
