/*
 * Multi-select screen for safe-sex types: the options come from the SafeSexIntKeyArray and
 * SafeSexArray resources, the cached filter's values are preselected, and applying stores the
 * selected values and closes through saveFilterAndClose, which sets the active flag.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

public class SafeSexFilterOptionsFragment extends MultiSelectFilterFragment {

    @Override
    public void applyFilter() {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setSafeSexTypes(this.getSelectedValues());

        saveFilterAndClose(filter);
    }

    @Override
    protected void populateSelection() {
        setSelectedValues(((getPresenter().getCachedFilter())).getSafeSexTypes());
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.SafeSex);
    }

    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        return createOptionsFromArrays(R.array.SafeSexIntKeyArray, R.array.SafeSexArray);
    }
}
