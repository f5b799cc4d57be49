/*
 * Base for filter screens where several options can be ticked at once. It builds rows from an int
 * resource array of values paired with a string array of labels, reads the ticked values out of
 * the MultipleSelectionAdapter as an int array, preselects given values, and saves the filter
 * before popping the back stack. Subclasses supply the options, the preselection and which filter
 * field applyFilter writes.
 */
package com.t101.android3.recon.fragments.filters;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.MultipleSelectionAdapter;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

public abstract class MultiSelectFilterFragment extends SelectFilterOptionsFragment
{
    /**
     * The default stores the selection as interests and caches it without touching the active
     * flag; the hair, safe-sex and interests screens override it.
     */
    @Override
    public void applyFilter() {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setInterests(this.getSelectedValues());
        getPresenter().cacheFilter(filter);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    protected MultipleSelectionAdapter createAdapter() {
        return (MultipleSelectionAdapter) super.createAdapter();
    }

    protected ArrayList<FilterSingleSelectOption> createOptionsFromArrays(int intArrayId, int stringArrayId) {
        Resources resources = getResources();
        int[] values = resources.getIntArray(intArrayId);
        String[] descriptions = resources.getStringArray(stringArrayId);

        return this.buildOptions(values, descriptions);
    }

    /**
     * Returns an empty array when no recycler view exists; otherwise it returns the ticked values
     * in adapter order, so rows with values 3 and 7 ticked give {3, 7}.
     */
    protected int[] getSelectedValues() {
        RecyclerView recyclerView = getRecyclerView();

        if (recyclerView == null) {
            return new int[0];
        }

        ArrayList<FilterSingleSelectOption> options = createAdapter().getSelectedOptions();

        int[] values = new int[options.size()];

        for (int i = 0; i < options.size(); i++) {
            values[i] = options.get(i).getValue();
        }

        return values;
    }

    /**
     * The filter becomes active only when hasSelectedOptions is true, so clearing every tick
     * switches it off before it is cached and the screen closes.
     */
    protected void saveFilterAndClose(ProfileFilter filter) {
        filter.setActive(filter.hasSelectedOptions());
        getPresenter().cacheFilter(filter);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    /**
     * Selects each value in the adapter in turn; an empty array selects nothing.
     */
    protected void setSelectedValues(int[] values) {
        MultipleSelectionAdapter adapter = createAdapter();

        for (int i = 0; i < values.length; i++) {
            adapter.selectByValue(values[i]);
        }
    }
}
