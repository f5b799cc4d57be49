package com.t101.android3.recon.ui.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.RegistrationLocationBinding;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Displays fields for setting the location or starting the location search.
 */
public class RegistrationLocationFragment extends RegistrationBaseFragment implements LocationSearchListener {

    /**
     * Recreated in onAttach, so it holds only the GMT offset until Next copies the selection into
     * it.
     */
    private RegistrationLocationViewModel locationViewModel;
    private RegistrationMemberDetailsViewModel memberDetailsViewModel;
    /**
     * Null means nothing is chosen and keeps Next disabled. Only locations with isBottomOfTree set
     * are ever stored here.
     */
    private ApiGeoplanetLocation selectedLocation;

    TextInputEditText locationEditText;
    TextInputLayout locationInputLayout;
    Button nextButton;

    private RegistrationLocationBinding binding;

    private RegistrationStepsManagerView stepsManager;

    /**
     * An event called when the next button is clicked
     * @param view The button that was clicked
     */
    public void onNextClicked(View view) {

        // The selection lives only in this fragment until now, so it must be copied into the view
        // model before the hand-off.
        locationViewModel.setGeoplanetLocation(selectedLocation);
        stepsManager.onRegistrationSubmit(memberDetailsViewModel, locationViewModel);

    }

    /**
     * Called when this fragment becomes attached to an activity
     * @param context The context the fragment becomes to be attached to
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A fresh model on every attach drops any location set on an earlier one.
        locationViewModel = new RegistrationLocationViewModel();

        //Determine GMT offset
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        TimeZone tz = calendar.getTimeZone();
        // This is the offset for the current instant, so daylight saving time is included. It is
        // positive east of GMT.
        double offset = tz.getOffset(calendar.getTimeInMillis());

        //Milliseconds to minutes
        int minute = (int) (offset / (1000.0 * 60.0));

        // For example, 19,800,000 ms becomes 330 and -18,000,000 ms becomes -300. The int cast
        // drops any fractional minute toward zero.
        locationViewModel.setGmtOffset(minute);

    }

    /**
     * Called when this views view hierarchy is created
     * @param inflater The layout inflater
     * @param container The container to add this view to
     * @param savedInstanceState The previous instance state
     * @return The view for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment machinery adds the returned view itself.
        this.binding = RegistrationLocationBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * Called when the location search ends without a location.
     */
    @Override
    public void onSearchCancelled() {

        // Clearing the selection also disables Next through updateNextButton.
        selectedLocation = null;
        locationEditText.setText(null);
        locationInputLayout.setError(getString(R.string.LocationSearchNoResults));
        updateNextButton();

    }

    /**
     * Called when a location is picked from the search results
     * @param location The location that was picked
     */
    @Override
    public void onLocationPicked(ApiGeoplanetLocation location) {

        // A non-leaf pick leaves the field and the selection untouched and only offers a retry.
        if(!location.isBottomOfTree) {

            //Only leaf level locations may be selected
            DialogHelper.createBasicDialog(getContext(),
                    getString(R.string.SelectedLocationNotSpecificTitle),
                    getString(R.string.SelectedLocationNotSpecificMessage),
                    getString(R.string.TryAgain),
                    (dialogInterface, i) -> {
                       onRetryClicked(dialogInterface, i);
                    }).show();

            return;

        }

        // This is set before updateNextButton, which reads it.
        selectedLocation = location;
        locationEditText.setText(location.fullLocation);
        locationInputLayout.setError(null);
        updateNextButton();

    }

    /**
     * Called when the retry option is clicked to enter a location again
     * @param dialog The dialog causing this event
     * @param which Which dialog option was clicked
     */
    private void onRetryClicked(DialogInterface dialog, int which) {

        showLocationSearch();

    }

    /**
     * Called after this view is created
     * @param view The root view for this layout
     * @param savedInstanceState The previous instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        locationEditText = binding.locationInput;
        locationInputLayout = binding.locationLayout;
        nextButton = binding.setLocationButton;

        nextButton.setOnClickListener(this::onNextClicked);

        // The fields must be bound first. With no selection, the button starts disabled.
        updateNextButton();

        // The cast throws ClassCastException when the returned object does not implement
        // RegistrationStepsManagerView.
        stepsManager = (RegistrationStepsManagerView) getActivity();

        // When the fragment is recreated, the saved state bundle takes precedence over getArguments().
        memberDetailsViewModel = getMemberDetailsViewModel((savedInstanceState == null) ? getArguments() : savedInstanceState);

        // The subscriptions use the bound field, so this must follow the binding lookups.
        subscribeToFieldClicksAndFocus();

    }

    /**
     * Enables the next button only when a location has been selected.
     */
    private void updateNextButton() {
        nextButton.setEnabled(hasSelectedLocation());
    }

    /**
     * Checks if this fragment has a selected location or not
     * @return Whether or not a location was chosen
     */
    private boolean hasSelectedLocation() {
        return selectedLocation != null;
    }

    /**
     * Called when the location field is clicked.
     * @param x The click event
     */
    private void onLocationFieldClicked(Object x) throws Exception {
        // Every click reopens the search, which also clears the current selection.
        showLocationSearch();
    }

    /**
     * Filters the boolean events of the location field
     * @param hasFocus The event value
     * @return Whether or not this event should be allowed to continue with the pipeline
     */
    private static boolean hasGainedFocus(Boolean hasFocus) throws Exception {

            // Only true values pass. A null Boolean would throw when unboxed.
            return hasFocus;

    }

    /**
     * An event called when a boolean event of the location field passes the filter
     * @param hasFocus The event value
     */
    private void onLocationFieldFocused(Boolean hasFocus) throws Exception {
        showLocationSearch();
    }

    /**
     * Subscribes to the events of the location field that open the location search
     */
    private void subscribeToFieldClicksAndFocus() {

        disposables.add(RxView.clicks(locationEditText).subscribe(this::onLocationFieldClicked));
        // This is a second route into the search, limited to events for which hasGainedFocus
        // returns true.
        disposables.add(RxView.focusChanges(locationEditText).filter(RegistrationLocationFragment::hasGainedFocus).subscribe(this::onLocationFieldFocused));

    }

    /**
     * Displays the location search view
     */
    private void showLocationSearch() {
        try {

            // These are cleared before the dialog opens, so a cancelled search or a rejected pick
            // leaves Next disabled.
            locationEditText.setText(null);
            selectedLocation = null;
            updateNextButton();

            DialogFragment searchDialog = SearchLocationFragment.newInstance(new Bundle());
            searchDialog.show(getChildFragmentManager(), searchDialog.getClass().getName());


        } catch(Exception ex) {
            // Failures are only logged. The field stays empty and Next stays disabled.
            Log.e("Recon", "Error while showing location search", ex);
        }
    }

}
