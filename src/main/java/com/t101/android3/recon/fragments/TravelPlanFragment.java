/*
 * Edits one travel plan: a visited location chosen through the location picker, a free-text
 * specific location, and from and to dates chosen with DatePickerFragment. The plan id and
 * location name come from the fragment arguments. A positive id makes onCreate ask
 * TravelPlansPresenter to load the plan, and the result returns through showTravelPlan or
 * showTravelPlanError, which swap the progress bar for the form. Chosen values go straight into
 * the ApiTravelPlan held by getTravelPlan. save copies the specific location, validates the form
 * and hands the plan to the presenter.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentManageTravelPlanBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiDateTime;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.model.ApiTravelPlan;
import com.t101.android3.recon.presenters.TravelPlansPresenter;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanViewContract;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelPlanFragment
    extends T101ViewFragment
    implements DatePickerFragment.DatePickerListener,
        TravelPlanViewContract
{
    /**
     * Set when the location picker is opened; onResume then reads the chosen location from the
     * host activity.
     */
    private boolean awaitingLocationResult;
    /**
     * The location name from the arguments, which populateForm displays in place of anything in
     * the loaded plan.
     */
    private String location;
    /**
     * Created lazily by getTravelPlan, so callers never see null; showTravelPlan replaces it with
     * the loaded plan.
     */
    private ApiTravelPlan travelPlan;
    private FragmentManageTravelPlanBinding binding;
    TextView locationView;
    TextView fromDateView;
    TextView toDateView;
    EditText specificLocationInput;
    ProgressBar progressBar;
    RelativeLayout formContainer;

    private void setLocation(
        ApiGeoplanetLocation apiGeoplanetLocation)
    {
        if (getActivity() == null || apiGeoplanetLocation == null) { return; }

        // The id is stored even if the view is gone, so a later save still uses the chosen
        // location.
        getTravelPlan().locationId = apiGeoplanetLocation.locationId;

        if (locationView == null) { return; }
        locationView.setText(apiGeoplanetLocation.fullLocation);
    }

    private View.OnClickListener createDateClickListener() {
        return this::onDateClick;
    }

    private boolean validateForm() {
        // result becomes true once any check fails. Each failure sets an error on its field and
        // stores what requestFocusUnless returns for that field and the current result. Empty text
        // or the field's placeholder string counts as missing.
        boolean result = false;
        String fromLocation = locationView.getText().toString();
        if (fromLocation.length() == 0 || fromLocation.equalsIgnoreCase(getString(R.string.Visiting))) {
            locationView.setError(getString(R.string.LocationGeneralError));
            result = CommonHelpers.requestFocusUnless(result, locationView);
        }

        String specificLocation = specificLocationInput.getText().toString();
        if (specificLocation.length() == 0 || specificLocation.equalsIgnoreCase(getString(R.string.SpecificLocation))) {
            specificLocationInput.setError(getString(R.string.SpecificLocationError));
            result = CommonHelpers.requestFocusUnless(result, specificLocationInput);
        }

        String fromDate = fromDateView.getText().toString();
        if (fromDate.length() == 0 || fromDate.equalsIgnoreCase(getString(R.string.TravelPlanFrom))) {
            fromDateView.setError(getString(R.string.FromDateGeneralError));
            result = CommonHelpers.requestFocusUnless(result, fromDateView);
        }

        String toDate = toDateView.getText().toString();
        if (toDate.length() == 0 || toDate.equalsIgnoreCase(getString(R.string.TravelPlanTo))) {
            toDateView.setError(getString(R.string.ToDateGeneralError));
            result = CommonHelpers.requestFocusUnless(result, toDateView);
        }

        if (result) {
            // A required field is missing, fail early
            return !result;
        }

        // The date comparisons need both dates, so they run only after all four fields have
        // passed. Example: if the from date is later than the to date, the from field is marked
        // and the method returns false; true means the form may be saved.
        ApiTravelPlan apiTravelPlan = getTravelPlan();
        if (apiTravelPlan.fromDate.after(apiTravelPlan.toDate)) {
            fromDateView.setError(getString(R.string.FromDateBeforeToDateError));
            result = CommonHelpers.requestFocusUnless(result, fromDateView);
        }

        if (apiTravelPlan.toDate.before(new ApiDateTime())) {
            toDateView.setError(getString(R.string.ToDateInPastError));
            result = CommonHelpers.requestFocusUnless(result, toDateView);
        }

        return !result;
    }

    private void onLocationClick(View view) {
        openLocationPicker();
    }

    private void onSaveClick(View view) {
        save();
    }

    private void populateForm(ApiTravelPlan apiTravelPlan) {
        // Runs on the UI thread through showTravelPlan. Dates are shown in DateFormat's default
        // date style for the default locale.
        setTravelPlan(apiTravelPlan);

        locationView.setText(location);
        specificLocationInput.setText(apiTravelPlan.specificLocation);
        DateFormat format = SimpleDateFormat.getDateInstance();
        fromDateView.setText(format.format(apiTravelPlan.fromDate.toSystemDate()));
        toDateView.setText(format.format(apiTravelPlan.toDate.toSystemDate()));

        progressBar.setVisibility(View.GONE);
        formContainer.setVisibility(View.VISIBLE);
    }

    /**
     * DatePickerFragment.DatePickerListener implementation
     */

    @Override
    public void onDateChosen(
        Date date,
        String callerTag,
        int controlId)
    {
        // A chosen date that arrives after the view is destroyed is dropped.
        if (getView() == null) { return; }
        setDate(date, callerTag, controlId);
    }

    public void onDateClick(View view) {
        // findViewById on the clicked view returns that view when the id matches, so dateSelected
        // is the tapped date field. The from field's id selects the plan's fromDate, and any other
        // id selects toDate.
        TextView dateSelected = view.findViewById(view.getId());
        if (dateSelected == null) {
            return;
        }

        // reset error if any
        dateSelected.setError(null);

        // Get the date, if set
        ApiDateTime apiDate =  (view.getId() == R.id.manageTravelPlanFrom) ? getTravelPlan().fromDate : getTravelPlan().toDate;

        Date date = apiDate.toSystemDate();

        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDatePickerListener(this);
        // Arguments are passed only when a date exists.
        if (date != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.t101.android3.recon.travel_plan", true);
            bundle.putSerializable("com.t101.android3.recon.profile_stats_dob", date);
            // The control id comes back in onDateChosen and decides which plan date setDate
            // updates.
            bundle.putInt("com.t101.android3.recon.control_id", dateSelected.getId());
            newFragment.setArguments(bundle);
        }
        String fragmentTag = "datePicker";
        newFragment.show(getFragmentManager(), fragmentTag);
    }

    /**
     * TravelPlanViewContract implementation
     */

    @Override
    public void closeTravelPlan() {
        if (getActivity() == null) { return; }
        // The cast requires the host activity to be T101MainActivity.
        T101FeatureFactory.popBackStack((T101MainActivity)getActivity());
    }

    @Override
    public void showTravelPlan(
        final ApiTravelPlan apiTravelPlan)
    {
        Activity activity = getActivity();
        if (activity == null) { return; }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                populateForm(apiTravelPlan);
            }
        };
        // The form update is posted to the activity's UI thread, so this method can be called from
        // any thread.
        activity.runOnUiThread(runnable);
    }

    @Override
    public void showTravelPlanError(
        final RestApiException exception)
    {
        Activity activity = getActivity();
        if (activity == null) { return; }

        // showError is called directly, and only the view changes are posted. The progress bar is
        // replaced by the form even when the load fails.
        showError(exception);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                formContainer.setVisibility(View.VISIBLE);
            }
        };

        activity.runOnUiThread(runnable);
    }

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState)
    {
        binding = FragmentManageTravelPlanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        locationView.requestFocus();

        // A new plan (id 0 or below) has nothing to load, so the form is shown at once; a saved
        // plan keeps waiting for showTravelPlan.
        if (this.getTravelPlan().id <= 0) {
            progressBar.setVisibility(View.GONE);
            formContainer.setVisibility(View.VISIBLE);
        }

        if(!isAwaitingLocationResult()) { return; }
        // Applied only while waiting for the picker, and a null location leaves the field
        // unchanged.
        ApiGeoplanetLocation location = ((T101MainActivity)getActivity()).getGeoplanetLocation();

        if (location == null) {
            return;
        }

        setLocation(location);
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        locationView = binding.locationText;
        locationView.setOnClickListener(this::onLocationClick);
        fromDateView = binding.fromText;
        toDateView = binding.toText;
        specificLocationInput = binding.specificLocationInput;
        progressBar = binding.progressBar;
        formContainer = binding.travelPlanWrapper;
        binding.saveButton.setOnClickListener(this::onSaveClick);

        fromDateView.setOnClickListener(createDateClickListener());
        toDateView.setOnClickListener(createDateClickListener());
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.TravelPlans);
    }

    @Override
    public void readArguments(
        Bundle bundle)
    {
        if (bundle == null) {
            return;
        }

        // Missing keys give an empty location and id 0, which marks the plan as new.
        this.location = bundle.getString("com.t101.android3.recon.travel_plan_location", "");
        this.getTravelPlan().id = bundle.getInt("com.t101.android3.recon.travel_plan_id", 0);
    }

    @Override
    protected void setupViews(
        Bundle bundle)
    {
        if (bundle == null) {
            return;
        }

        // Writes the current id and location into the given bundle under the same keys
        // readArguments reads.
        bundle.putInt("com.t101.android3.recon.travel_plan_id", this.getTravelPlan().id);
        bundle.putString("com.t101.android3.recon.travel_plan_location", this.location);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(TravelPlansPresenter.class);
    }

    protected TravelPlansPresenter getPresenter() {
        // Only casts the base class's presenter field, whose class is set in setupPresenters.
        return (TravelPlansPresenter) this.presenter;
    }

    /**
     * Getters/Setters
     * ==============================================================================================
     */

    public ApiTravelPlan getTravelPlan() {
        if (travelPlan == null) {
            travelPlan = new ApiTravelPlan();
        }

        return travelPlan;
    }

    /**
     * Set the travel plan entity.
     */
    public void setTravelPlan(ApiTravelPlan travelPlan) {
        this.travelPlan = travelPlan;
    }

    public boolean isAwaitingLocationResult() {
        return awaitingLocationResult;
    }

    /**
     * Set flag indicating if fragment is awaiting location result.
     */
    public void setAwaitingLocationResult(boolean awaitingLocationResult) {
        this.awaitingLocationResult = awaitingLocationResult;
    }

    @Override
    public void onCreate(
        Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only existing plans, those with a positive id taken from the arguments, are loaded; a
        // new plan starts from an empty ApiTravelPlan.
        if (this.getTravelPlan().id <= 0) {
            return;
        }

        getPresenter().loadTravelPlan(this.getTravelPlan().id);
    }

    public void openLocationPicker() {
        // Passes code 903 and an intent carrying the travel-plan location flag to onFeatureResult.
        // It then marks the fragment as waiting, so onResume picks up the chosen location.
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.travel_plan_location", true);
        onFeatureResult(
            903,
            intent);
        setAwaitingLocationResult(true);
    }

    /**
     * Save the travel plan if the form is valid.
     */
    public void save() {
        ApiTravelPlan travelPlan = getTravelPlan();
        // The specific location is copied before validation, so it is in the plan even when
        // validation fails.
        travelPlan.specificLocation = specificLocationInput.getText().toString();

        if (!validateForm()) {
            return;
        }

        getPresenter().savePlan(travelPlan);
    }

    /**
     * Set the date.
     * @param date the date.
     * @param origin the text to show in the date field.
     * @param controlId the id of the date field, used to determine which date should be set.
     */
    public void setDate(
        Date date,
        String origin,
        int controlId)
    {
        // Any control id other than the from field's updates toDate. The origin string is shown
        // exactly as given, without the formatting that populateForm applies.
        if (getActivity() == null) { return;}

        TextView dateField;
        if (controlId == R.id.manageTravelPlanFrom) {
            getTravelPlan().fromDate = new ApiDateTime(date);
            dateField = fromDateView;
        }
        else {
            getTravelPlan().toDate = new ApiDateTime(date);
            dateField = toDateView;
        }
        dateField.setText(origin);// Use view to display date.
    }


}
