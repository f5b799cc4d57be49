/*
 * Lets the user pick one joined-within value for the presenter's cached profile filter.
 * populateSelection marks the option whose value equals the value already stored. applyFilter
 * reads the chosen option's value, writes it into the filter, recaches the filter and leaves the
 * screen. The options pair an id array with a label array from resources.
 */
package com.t101.android3.recon.fragments.filters;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.SingleSelectionAdapter;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;

import java.util.ArrayList;

/**
 * Single-select "joined within" screen. Applying caches the filter and pops back without
 * saveFilterAndClose.
 */
public class DateCreatedFilterOptionsFragment extends SelectFilterOptionsFragment {


    @Override
    public void applyFilter() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setCreatedWithin(getSelectedWithinValue());
        getPresenter().cacheFilter(filter);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    protected void populateSelection() {
        // A new adapter from createAdapter is used only when none is attached to the recycler yet.
        createAdapter().selectByValue(getPresenter().getCachedFilter().getCreatedWithin());
    }

    /**
     * Returns 0 when there is no recycler yet or nothing is chosen, so applying without a choice
     * stores 0 as the created-within value.
     */
    private int getSelectedWithinValue(){
        if(recyclerView == null ){
            return 0;
        }
        FilterSingleSelectOption selected = createAdapter().getSelectedOption();
        if (selected == null ){
            return 0;
        }
        return selected.getValue();
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.JoinedWithin);
    }

    @Override
    protected SingleSelectionAdapter createAdapter() {
        // Reuses the adapter attached to the recycler. Until one is attached, each call constructs
        // a new SingleSelectionAdapter.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            return (SingleSelectionAdapter) recyclerView.getAdapter();
        }
        return new SingleSelectionAdapter(recyclerView, this);
    }

     @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        // Entries are matched by position, so the id at index 2 goes with the label at index 2.
        return buildOptions(getResources().getIntArray(R.array.DateCreatedWithinIds),
                getResources().getStringArray(R.array.DateCreateWithinValues));
    }
}
