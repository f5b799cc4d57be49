/*
 * Multi-select screen for interests whose options come from the presenter instead of resources.
 * onViewCreated asks the presenter to load the interests, and showFilterOptions turns them into
 * rows and then preselects the cached filter's interests. Applying stores the selected values and
 * closes through saveFilterAndClose. The other view-contract methods do nothing here.
 */
package com.t101.android3.recon.fragments.filters;

import android.os.Bundle;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.presenters.viewContracts.FilterMemberListViewContract;

import java.util.ArrayList;

public class InterestsFilterOptionsFragment extends MultiSelectFilterFragment
    implements FilterMemberListViewContract
{
    @Override
    public void applyFilter() {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setInterests(this.getSelectedValues());
        saveFilterAndClose(filter);
    }

    @Override
    protected void populateSelection() {
        setSelectedValues(((getPresenter().getCachedFilter())).getInterests());
    }

    @Override
    public void showFilterOptions(ArrayList<ApiProfileInterest> options)
    {
        // Rows are added before populateSelection runs, because values can only be selected once
        // rows holding them are in the adapter.
        ArrayList<FilterSingleSelectOption> filterOptions = CommonHelpers.toFilterOptions(options);
        createAdapter().addOptions(filterOptions);
        populateSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loaded interests arrive in showFilterOptions
        getPresenter().loadInterests();

    }

    @Override
    public void onFilterSaved(ProfileFilter filter) {

    }

    @Override
    public void applyFilter(ProfileFilter filter) {
    }

    @Override
    public void setReloadPending(boolean pending) {

    }

    @Override
    protected ArrayList<FilterSingleSelectOption> getOptions() {
        //No implementation required
        return new ArrayList<>();
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.Interests);
    }
}
