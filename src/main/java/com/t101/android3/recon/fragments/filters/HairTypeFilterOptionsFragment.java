/*
 * Multi-select screen for hair types: the options come from the HairIntKeyArray and HairArray
 * resources, the cached filter's hair types are preselected, and applying stores the selected
 * values and closes through saveFilterAndClose, which also sets the active flag.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

public class HairTypeFilterOptionsFragment extends MultiSelectFilterFragment
{
    @Override
    public void applyFilter() {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setHairTypes(this.getSelectedValues());
        saveFilterAndClose(filter);
    }

    @Override
    protected void populateSelection() {
        setSelectedValues(((getPresenter().getCachedFilter())).getHairTypes());
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.Hair);
    }

    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        return createOptionsFromArrays(R.array.HairIntKeyArray, R.array.HairArray);
    }
}
