package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.FilterSingleSelectOption;

/**
 * Receives the single filter option the user selected.
 */
public interface SelectOptionsListener {
    void onSingleOptionSelected(FilterSingleSelectOption singleSelectOption);
}
