/*
 * Shows the child locations of one selected location in a full-tree list, under a header line that
 * gives that location's name and count. readArguments builds the selected location from bundle
 * extras before the screen resumes. On each resume, onResume resets the list, writes the header,
 * resets the adapter and asks the presenter for the selected location's children. showLocations
 * fills the list through the base class and then takes the selected location's own row out, so the
 * parent is not listed among its children.
 */
package com.t101.android3.recon.fragments.filters;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.filters.FullTreeLocationSelectionAdapter;
import com.t101.android3.recon.adapters.filters.LocationSingleSelectionAdapter;
import com.t101.android3.recon.model.ApiLocationCount;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AlphabeticalLocationFilterFragment extends LocationFilterFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the header and adapter reset come before showLocations, which depends on
        // selectedLocation being set by readArguments.
        resetList(null);
        showLocationCount(selectedLocation);
        createAdapter().reset();
        showLocations(getPresenter().getChildLocations(selectedLocation));
        hideHeader();
    }

    private void showLocationCount(ApiLocationCount count) {
        // Uses the default locale's number grouping; for example, 12345 may read "12,345" before
        // it fills the second placeholder of the SelectLocation text.
        String locationCount = NumberFormat.getInstance().format(count.Count);
        String countText = String.format(getResources().getText(R.string.SelectLocation).toString(), count.Name, locationCount);
        binding.locationCountText.setText(countText);
        binding.locationCountText.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshInformationPanel() {
        // Not required
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args == null) {
            return;
        }
        // Missing keys give null for Name, false for HasChildren and 0 for the int fields.
        final ApiLocationCount count = new ApiLocationCount();
        count.Name = args.getString("com.t101.android3.recon.api_location_count_name");
        count.Count = args.getInt("com.t101.android3.recon.api_location_count_count");
        count.HasChildren = args.getBoolean("com.t101.android3.recon.api_location_count_has_children");
        count.Id = args.getInt("com.t101.android3.recon.api_location_count_id");
        count.ParentId = args.getInt("com.t101.android3.recon.api_location_count_parent_id");
        selectedLocation = count;
    }

    @Override
    public void showLocations(ArrayList<ApiLocationCount> counts) {
        super.showLocations(counts);
        // Runs after the base fill so the removal applies to the new rows; once the adapter
        // exists, both createAdapter calls return the same instance.
        createAdapter().remove(createAdapter().findByValue(selectedLocation.Id));
    }

    @Override
    protected LocationSingleSelectionAdapter createAdapter() {
        // The adapter is built once and only after the recycler view exists; before then this
        // returns the field as is, which is null.
        if (adapter == null && recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            adapter = new FullTreeLocationSelectionAdapter(recyclerView, this);
        }
        return (LocationSingleSelectionAdapter) adapter;
    }
}
