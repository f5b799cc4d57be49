/*
 * Edits the body type part of the presenter's cached profile filter as a multi-select list.
 * populateSelection ticks the stored values, and applyFilter writes the ticked values back into
 * the same filter object and passes it to saveFilterAndClose. The options pair an integer resource
 * array with a label array.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

public class BodyTypeFilterOptionsFragment extends MultiSelectFilterFragment {

    @Override
    protected void populateSelection() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        setSelectedValues(filter.getBodyTypes());
    }

    @Override
    public void applyFilter() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        // Writes the selection into the cached filter before saveFilterAndClose takes it.
        filter.setBodyTypes(getSelectedValues());
        saveFilterAndClose(filter);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.BodyType);
    }


    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        return createOptionsFromArrays(R.array.BodyTypeIntArray, R.array.BodyTypeArray);
    }
}
