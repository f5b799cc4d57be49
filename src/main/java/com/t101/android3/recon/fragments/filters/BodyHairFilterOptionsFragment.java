/*
 * Edits the body hair part of the presenter's cached profile filter as a multi-select list.
 * populateSelection ticks the values already stored in the filter, and applyFilter writes the
 * ticked values back into that same filter object before passing it to saveFilterAndClose. The
 * options pair an integer-key resource array with a label array.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

public class BodyHairFilterOptionsFragment extends MultiSelectFilterFragment {

    @Override
    protected void populateSelection() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        setSelectedValues(filter.getBodyHairTypes());
    }

    @Override
    public void applyFilter() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        // Writes the selection into the cached filter before saveFilterAndClose takes it.
        filter.setBodyHairTypes(getSelectedValues());
        saveFilterAndClose(filter);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.BodyHair);
    }

    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        return createOptionsFromArrays(R.array.BodyHairIntKeyArray, R.array.BodyHairArray);
    }


}
