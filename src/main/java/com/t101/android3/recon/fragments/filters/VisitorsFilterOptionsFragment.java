/*
 * Travel filter screen with two single-selection lists, one for visitor type and one for period,
 * both filled from the presenter. It inflates its own layout, binds both lists after the base
 * setup, and marks the cached filter's type and period when the base onResume calls
 * populateSelection. Picking a type shows or hides the period list. The set-filter button writes
 * both choices into the cached ProfileFilter, caches it again and pops the back stack.
 */
package com.t101.android3.recon.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.SingleSelectionAdapter;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.databinding.FragmentVisitorsFilterHolderBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.model.VisitorPeriodSelectOption;

import java.util.ArrayList;

public class VisitorsFilterOptionsFragment extends SelectFilterOptionsFragment {

    /**
     * Because onCreateView is overridden without calling super, this binding replaces the base
     * layout and the base binding is never created here.
     */
    private FragmentVisitorsFilterHolderBinding binding2;
    RecyclerView typeList;
    RecyclerView periodList;

    /**
     * The adapter returns null when nothing is picked, and applyFilter substitutes a default in
     * that case.
     */
    private FilterSingleSelectOption getSelectedPeriod() {
        return ((SingleSelectionAdapter) periodList.getAdapter()).getSelectedOption();
    }

    private FilterSingleSelectOption getSelectedType() {
        return ((SingleSelectionAdapter) typeList.getAdapter()).getSelectedOption();
    }

    /**
     * The period list is hidden only for ProfileFilterCache.travelPlanTypeTwo and shown for every other
     * type.
     */
    private void updatePeriodVisibility(int type) {
        boolean hide = type == ProfileFilterCache.travelPlanTypeTwo;

        periodList.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding2 = FragmentVisitorsFilterHolderBinding.inflate(inflater, container, false);
        return binding2.getRoot();
    }

    private void setupList(RecyclerView listView, ArrayList<FilterSingleSelectOption> options) {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each list gets its own SingleSelectionAdapter with this fragment as listener, so clicks
        // in either list come back to onSingleOptionSelected.
        SingleSelectionAdapter adapter = new SingleSelectionAdapter(listView, this);

        listView.setAdapter(adapter);

        adapter.addOptions(options);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first and attaches the set-filter button's listener. The two lists
        // are bound afterwards.
        super.onViewCreated(view, savedInstanceState);

        typeList = binding2.visitorsFilterOptions.visitorShowOptions;
        periodList = binding2.visitorsFilterOptions.visitorsPeriodOptions;

        // Both lists must have adapters before onResume, because populateSelection casts and uses
        // them without null checks.
        setupList(typeList, getPresenter().visitorShowOptions());
        setupList(periodList, getPresenter().visitorPeriodOptions());
    }

    @Override
    public void applyFilter() {
        ProfileFilter cachedFilter = getPresenter().getCachedFilter();
        FilterSingleSelectOption selectedType = getSelectedType();
        FilterSingleSelectOption periodType = getSelectedPeriod();

        // A missing selection falls back to travelPlanTypeOne for type and travelPlanPeriodThree for period, so both
        // fields are always written.
        cachedFilter.setTravelPlanFilterType(selectedType == null ? ProfileFilterCache.travelPlanTypeOne : selectedType.getValue());
        cachedFilter.setTravelPlanFilterPeriod(periodType == null ? ProfileFilterCache.travelPlanPeriodThree : periodType.getValue());

        // The active flag is recomputed from the whole filter after both fields are written, so it
        // reflects the new travel choices as well as any other options.
        cachedFilter.setActive(cachedFilter.hasSelectedOptions());

        // The filter is cached before the back stack is popped, so the previous screen can read
        // the updated filter.
        getPresenter().cacheFilter(cachedFilter);

        T101FeatureFactory.popBackStack( (T101MainActivity)getActivity());
    }

    @Override
    protected void populateSelection() {
        ProfileFilter filter = getPresenter().getCachedFilter();

        SingleSelectionAdapter typeAdapter = (SingleSelectionAdapter)typeList.getAdapter();
        SingleSelectionAdapter periodAdapter = (SingleSelectionAdapter)periodList.getAdapter();

        // Stored values are matched by value in each adapter.
        typeAdapter.selectByValue(filter.getTravelPlanFilterType());
        periodAdapter.selectByValue(filter.getTravelPlanFilterPeriod());
        // The period list's visibility follows the stored type, so a stored travelPlanTypeTwo
        // opens the screen with the period list hidden.
        updatePeriodVisibility(filter.getTravelPlanFilterType());
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Travel);
    }

    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {
        SingleSelectionAdapter targetAdapter;
        // The option's class decides the target list. A VisitorPeriodSelectOption goes to the
        // period list, and any other option goes to the type list and also updates the period
        // list's visibility.
        if(option instanceof VisitorPeriodSelectOption) {
            targetAdapter = (SingleSelectionAdapter) periodList.getAdapter();
        }
        else {
            targetAdapter = (SingleSelectionAdapter) typeList.getAdapter();
            updatePeriodVisibility(option.getValue());
        }

        targetAdapter.selectByValue(option.getValue());
    }

    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        // Options are supplied through setupList from the presenter rather than through the base
        // list.
        return null;
    }
}
