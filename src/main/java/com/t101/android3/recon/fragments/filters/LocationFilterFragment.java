/*
 * One level of a location picker, listing the presenter's locations with their member counts under
 * a header that describes the current location. Tapping a location sets it as current; a location
 * with children is handed off through onFeatureResult with its fields as Intent extras, while a
 * leaf saves the location and pops back to "ChangeLocationFragmentStack". A location passed in the
 * arguments is pushed into the presenter each time the header is rebuilt, which happens on every
 * onResume.
 */
package com.t101.android3.recon.fragments.filters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.LocationSingleSelectionAdapter;
import com.t101.android3.recon.adapters.filters.SingleSelectionAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.databinding.LocationFilterFragmentBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiLocationCount;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.LocationFilterSingleSelectOption;
import com.t101.android3.recon.presenters.filters.LocationFilterPresenter;
import com.t101.android3.recon.presenters.viewContracts.LocationFilterViewContract;

import java.util.ArrayList;
import java.util.Locale;

public class LocationFilterFragment
        extends RecyclerViewFragment
        implements LocationFilterViewContract, SelectOptionsListener {

    /**
     * Click handler for selectCurrentLocationButton, bound in onViewCreated.
     */
    private void onChangeClicked(View v) {

        openLocationPicker();
    }

    /**
     * Marks the presenter's current location as selected in the list. It returns silently when
     * there is no current location or when no row holds its id. The lookup uses createAdapter,
     * which returns the same instance that is passed in.
     */
    private void selectCurrent(SingleSelectionAdapter adapter) {
        ApiLocationCount location = getPresenter().getCurrentLocation();

        if (location == null) {
            return;
        }

        FilterSingleSelectOption option = createAdapter().findByValue(location.Id);

        if (option == null) {
            return;
        }

        adapter.selectByValue(option.getValue());
    }

    /**
     * Read from the arguments in readArguments and applied in setupInformationPanel only when its
     * Id is 0 or more.
     */
    protected ApiLocationCount selectedLocation;

    public void hideHeader() {
        if (informationPanelFrame == null) {
            return;
        }

        informationPanelFrame.setVisibility(View.GONE);
    }

    /**
     * Saves the current location, then pops back to the named stack. Nothing happens when getActivity()
     * returns null.
     */
    public void openLocationPicker() {
        T101MainActivity mainActivity = (T101MainActivity) getActivity();

        if (mainActivity == null) return;

        // Saves whichever location is current in the presenter, whether it was set by a tap or
        // taken from the arguments.
        ApiLocationCount location = getPresenter().getCurrentLocation();
        getPresenter().saveLocation(location);
        T101FeatureFactory.popBackStackTo(mainActivity,
                "ChangeLocationFragmentStack");
    }

    protected LocationFilterFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept so onViewCreated and setupInformationPanel can reach the location
        // button.
        binding = LocationFilterFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void refreshInformationPanel() {
        setupInformationPanel();
    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onResume() {

        super.onResume();

        // The information panel is rebuilt on every onResume, which also reapplies any location passed
        // in the arguments.
        refreshInformationPanel();

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.selectCurrentLocationButton.setOnClickListener(this::onChangeClicked);
    }

    @Override
    protected void setupView() {

        setScreenTitle(R.string.ChangeLocation);
    }

    /**
     * Ignores a null option, a detached fragment and an id the presenter cannot resolve. The
     * current location is set before branching, so both the hand-off and the save use it.
     */
    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {
        if (option == null) {
            return;
        }

        T101MainActivity mainActivity = (T101MainActivity)getActivity();

        if (mainActivity == null) {
            return;
        }

        ApiLocationCount location = getPresenter().getLocationById(option.getValue());

        if (location == null) {
            return;
        }

        getPresenter().setCurrentLocation(location);

        if (location.HasChildren) {

            // Locations with children are opened as a further level of the picker
            Intent data = new Intent();
            // Every field of the location goes into the Intent, so the next level can rebuild it
            // without the presenter.
            data.putExtra("com.t101.android3.recon.api_location_count_name", location.Name);
            data.putExtra("com.t101.android3.recon.api_location_count_count", location.Count);
            data.putExtra("com.t101.android3.recon.api_location_count_has_children", location.HasChildren);
            data.putExtra("com.t101.android3.recon.api_location_count_id", location.Id);
            data.putExtra("com.t101.android3.recon.api_location_count_parent_id", location.ParentId);
            onFeatureResult(2005, data);
            return;
        }

        // A leaf location ends the pick: it is saved and the picker stack is popped.
        openLocationPicker();
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        // The key is checked first, so an argument bundle without it leaves selectedLocation
        // unchanged.
        if (arguments.containsKey("com.t101.android3.recon.locationSelected")) {
            selectedLocation = arguments.getParcelable("com.t101.android3.recon.locationSelected");
        }
    }

    /**
     * Turns each location into a row labelled "Name (Count)", formatted with the device locale, so
     * a location named North with Count 12 shows "North (12)". The list is refreshed before the
     * current location is selected.
     */
    @Override
    public void showLocations(ArrayList<ApiLocationCount> locations) {

        ArrayList<FilterSingleSelectOption> options = new ArrayList<>();

        for (int i = 0; i < locations.size(); i++) {
            final ApiLocationCount location = locations.get(i);

            String description = String.format(Locale.getDefault(),
                    "%s (%d)", location.Name, location.Count);

            LocationFilterSingleSelectOption singleSelectOption = new LocationFilterSingleSelectOption(location.Id,
                    description, false, location.HasChildren);
            singleSelectOption.setLocationCount(location.Count);
            options.add(singleSelectOption);
        }

        SingleSelectionAdapter adapter = createAdapter();

        adapter.addOptions(options);
        refreshList();
        selectCurrent(createAdapter());
    }

    /**
     * When a saved-state bundle exists, the presenter's current location is written into it under
     * the same key that readArguments reads.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        savedInstanceState.putParcelable("com.t101.android3.recon.locationSelected",
                getPresenter().getCurrentLocation());
    }

    @Override
    protected void setupPresenters() {
        this.setPresenterClass(LocationFilterPresenter.class);
    }

    @Override
    public void loadItems() {
    }

    /**
     * Runs the base panel setup, applies any location from the arguments, then shows the panel
     * with the presenter's description and hides both buttons.
     */
    @Override
    protected void setupInformationPanel() {

        super.setupInformationPanel();

        if (selectedLocation != null && selectedLocation.Id >= 0) {
            getPresenter().setCurrentLocation(selectedLocation);
        }

        if (informationPanelFrame == null) {
            return;
        }

        informationPanelFrame.setVisibility(View.VISIBLE);
        binding.selectCurrentLocationButton.setVisibility(View.GONE);

        if (this.informationPanelButton != null) {
            this.informationPanelButton.setVisibility(View.GONE);
        }

        if (this.informationPanel != null) {
            informationPanel.setText(getPresenter().getLocationDescription());
            informationPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is built only on the first call, which also marks the recycler view as fixed
     * size; later calls return the same instance.
     */
    @Override
    protected LocationSingleSelectionAdapter createAdapter() {
        if (adapter == null) {
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
            }

            adapter = new LocationSingleSelectionAdapter(recyclerView, this);
        }

        return (LocationSingleSelectionAdapter)adapter;
    }

    protected LocationFilterPresenter getPresenter() {
        return (LocationFilterPresenter) presenter;
    }

}
