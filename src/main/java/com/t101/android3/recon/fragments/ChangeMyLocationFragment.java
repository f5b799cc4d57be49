/*
 * Lets the user search for a place by typed text and pick one of the results, either to save it as
 * their profile location or to hand it back to the activity as a travel plan location. A search
 * URL-encodes the input, runs the lookup call on an IO thread and delivers the result on the main
 * thread to setLocations, which fills the list. A row click takes the matching entry from the
 * stored locations list and records it on the activity. In profile mode it then saves the location
 * through the profile service and pops the back stack on success; in travel plan mode it pops
 * straight away. Two subscriptions make repeated taps be ignored while a request is in flight, and
 * onDestroyView cancels both.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.GeoPlanetLocationListAdapter;
import com.t101.android3.recon.databinding.FragmentChangeMyLocationBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.repositories.services.IGeoPlanetLocationService;
import com.t101.android3.recon.repositories.services.IProfileLocationService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Allows users to change their location.
 */
public class ChangeMyLocationFragment extends NonTabbedFragment {

    /**
     * Both services are created lazily by their getters and then kept for the fragment's lifetime.
     */
    private IProfileLocationService profileLocationService;
    private IGeoPlanetLocationService geoPlanetLocationService;

    /**
     * Kept so a second search or save is ignored while one is still running, and so onDestroyView
     * can cancel them.
     */
    private Subscription locationSearchSubscription;
    private Subscription saveLocationSubscription;
    /**
     * Set in onCreateView and cleared in onDestroyView; the view fields below are copied from it
     * in onViewCreated.
     */
    private FragmentChangeMyLocationBinding binding;
    /**
     * True only when the arguments carry the travel plan flag set to true; it picks the title and
     * whether a selection is saved to the profile or handed to the activity.
     */
    private boolean travelPlanMode;

    ListView locationListView;
    EditText searchEditText;
    TextView noResultsText;
    TextView hintText;
    TextView moreResultsText;
    ImageButton searchButton;
    ProgressBar progressBar;

    /**
     * Last list passed to setLocations; row clicks index into it, so it must be the same list the
     * adapter shows.
     */
    private ArrayList<ApiGeoplanetLocation> locations;

    // region Lifecycle methods

    @Override
    protected void setupView () {

        // Example: travel plan flag true gives the location tree title, otherwise the change
        // location title; while onViewCreated has not set the flag, the default false picks the
        // change location title.
        setScreenTitle(travelPlanMode
                ? R.string.title_activity_location_tree : R.string.ChangeMyLocation);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentChangeMyLocationBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView () {

        // Cancels pending search and save calls before the binding is released, so their
        // main-thread callbacks stop with the view.
        unsubscribeSafely(locationSearchSubscription);
        unsubscribeSafely(saveLocationSubscription);

        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart () {

        super.onStart();

        //put the focus on search and get the softkeyboard showing
        if (searchEditText != null) {
            // The search field is assigned in onViewCreated, so focus and keyboard only happen
            // once the view fields exist.
            searchEditText.requestFocus();
            CommonHelpers.showSoftKeyboard(requireActivity());
        }

    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        //grab the layout views
        locationListView = binding.listView;
        searchEditText = binding.locationInput;
        noResultsText = binding.enterHint;
        hintText = binding.postCodeUsage;
        moreResultsText = binding.locationWarning;
        searchButton = binding.searchButton;
        progressBar = binding.progressBar;

        //search when users click on the keyboard search
        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);

        //search when users click the button
        searchButton.setOnClickListener(this::onSearchButtonClick);

        // Without an attached activity the method returns here and travelPlanMode keeps its
        // previous value, false by default.
        T101MainActivity activity = (T101MainActivity) getActivity();
        if (activity == null) return;

        Bundle args = getArguments();
        // A missing key and a stored false both leave profile mode; only a present key holding
        // true turns on travel plan mode.
        travelPlanMode = args != null && args.containsKey("com.t101.android3.recon.travel_plan_location")
                && args.getBoolean("com.t101.android3.recon.travel_plan_location");

    }

    // endregion End Lifecycle methods
    // region Listeners

    private boolean onSearchEditorAction (TextView textView, int i, KeyEvent keyEvent) {

        // Only the keyboard search action starts a search; returning false leaves the event
        // unconsumed so the default editor handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) performSearch();

        return false;

    }

    private void onSearchButtonClick (View view) {
        performSearch();
    }

    private void onLocationClicked (AdapterView<?> adapterView, View view, int i, long l) {
        // i is the clicked row position, which matches the index in locations because the adapter
        // was built from that same list.
        selectLocation(locations.get(i));
    }

    // endRegion Listeners
    // region Search methods

    private boolean performSearch () {

        // The keyboard is hidden first so it does not cover the no-results dialog or the results.
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());

        Editable searchText = searchEditText.getText();

        //if they haven't entered anything, show the no results dialog
        if (searchText.length() == 0) {

            // Empty input never reaches the service; the dialog's button reopens the keyboard so
            // the user can type.
            showNoResultsDialog();

            return true;
        }

        try {
            // Encodes for a URL query, so spaces become plus signs and reserved characters are
            // percent-escaped; e.g. "New York" becomes "New+York".
            String encoded = URLEncoder.encode(searchText.toString(), "UTF-8");

            searchLocations(encoded);

        } catch (UnsupportedEncodingException e) {

            // Java requires UTF-8 support, so this catch is not expected to run; it reuses the
            // normal error display.
            showError(new RestApiException(e));
        }

        // Returns true only for empty input; a started or failed search returns false.
        return false;
    }

    /**
     * Fetches the locations matching the encoded search text.
     */
    private void searchLocations (String encoded) {

        //we're already sending a request?
        if (isSubscriptionActive(locationSearchSubscription)) return;

        // Hides the list and hint views while the request runs. setLocations, or the error
        // handlers, turn the loading state off again.
        showLoading(true);

        // Network work runs on the IO scheduler and both callbacks run on the main thread, where
        // they can touch views; a tap while this runs is dropped by the check above, not queued.
        locationSearchSubscription = getLocationService()
                .searchGeoPlanetLocations(encoded)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSearchResponse, this::handleSearchError);
    }

    private void handleSearchResponse (Response response) {

        // An HTTP error status arrives here rather than in handleSearchError, so the loading state
        // has to be turned off on this path too.
        if (!response.isSuccessful()) {

            showLoading(false);
            showError(new RestApiException(response));

            return;
        }

        // On success the body is cast to the list type; setLocations turns loading off and handles
        // a null or empty body.
        setLocations((ArrayList<ApiGeoplanetLocation>) response.body());

    }

    private void handleSearchError (Throwable e) {

        // Covers network failures and exceptions raised before any response exists.
        showLoading(false);
        showError(new RestApiException(e));

    }

    private void showLocations(final ArrayList<ApiGeoplanetLocation> locations) {

        //if there is nothing to show, show the empty state and exit
        if (locations == null || locations.isEmpty()) {

            // Shared exit for null and empty lists; callers that also want a dialog show it
            // themselves.
            showEmptyState();

            return;
        }

        // showLoading(false) made both hint texts visible, so they are hidden again once there are
        // rows to show.
        noResultsText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);

        //now create the adapter and put it in the list view!
        GeoPlanetLocationListAdapter adapter = new GeoPlanetLocationListAdapter(getContext(), locations);
        // A new adapter replaces the previous one on every search, so old rows are dropped.
        locationListView.setAdapter(adapter);
        locationListView.setVisibility(View.VISIBLE);

        //no activity, no click handling
        if (getActivity() == null) return;

        //and when they click?
        locationListView.setOnItemClickListener(this::onLocationClicked);

    }

    // endregion end search
    // region Location selection and saving

    /**
     * Respond to a click on a location in the list.
     */
    private void selectLocation (ApiGeoplanetLocation selectedLocation) {

        //handle data issues
        if (selectedLocation == null) {

            // Nothing is stored or saved for a null entry, and the screen stays open so another
            // row can be picked.
            DialogHelper.showErrorWithoutExit(getContext(), null);

            return;
        }

        T101MainActivity activity = (T101MainActivity) getActivity();
        if (activity != null) {

            //remember the chosen location on the activity
            activity.selectedLocation = selectedLocation;
            // Set together with selectedLocation on every successful pick, in both modes.
            activity.locationSelectionMode = 1;

        }

        // Profile mode saves to the server and leaves only after a successful response; travel
        // plan mode makes no network call and leaves immediately.
        if (!travelPlanMode) {

            saveProfileLocation(selectedLocation);

            return;
        }
        
        // In travel plan mode the location goes to the activity instead of the profile.
        if (activity != null) activity.setTravelPlanLocation(selectedLocation);
        
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());

    }

    private void saveProfileLocation (ApiGeoplanetLocation selectedLocation) {

        //already doing stuff
        if (isSubscriptionActive(saveLocationSubscription)) return;

        // A second row click during a save is ignored; the response comes back on the main thread
        // so proceedAfterSave can pop the back stack.
        saveLocationSubscription = getProfileLocationService().updateLocation(selectedLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSaveResponse, this::handleSaveError);

    }

    private void handleSaveResponse (Response response) {

        //if it's successful, move on; otherwise show an error
        if (response.isSuccessful()) {

            // Only a successful status leaves the screen; on an error status or a failure the user
            // stays here and can pick again.
            proceedAfterSave();

            return;
        }

        showError(new RestApiException(response));

    }

    private void handleSaveError (Throwable e) {

        showError(new RestApiException(e));

    }

    /**
     * Leaves the location screen once the location has been saved.
     */
    @SuppressWarnings("WeakerAccess")
    public void proceedAfterSave () {

        T101MainActivity activity = (T101MainActivity) getActivity();
        // Once the fragment is detached there is nothing to pop, so it returns quietly.
        if (activity == null) return;

        T101FeatureFactory.popBackStack((T101MainActivity)getActivity());

    }

    // endregion end saving

    private void showLoading (boolean show) {

        // true hides the list and both hint texts and shows the spinner; false does the reverse,
        // so callers must hide again whatever should stay hidden, as showLocations does.
        locationListView.setVisibility(show ? View.GONE : View.VISIBLE);
        noResultsText.setVisibility(show ? View.GONE : View.VISIBLE);
        hintText.setVisibility(show ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    private void showEmptyState () {

        //show that message
        noResultsText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);

        //clean out the lists
        if (locationListView != null && locationListView.getAdapter() != null) {

            // Clearing the adapter drops rows from an earlier search; the list is only hidden when
            // it had an adapter.
            locationListView.setAdapter(null);
            locationListView.setVisibility(View.GONE);

        }

    }

    private void showNoResultsDialog () {

        final T101MainActivity activity = (T101MainActivity) getActivity();
        // No dialog is shown when detached, since the dialog needs a context and its button needs
        // the activity.
        if (activity == null || getContext() == null) return;

        DialogHelper.showErrorDialogRes(
            R.string.Location
            , R.string.LocationNoResults
            , requireContext(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick (DialogInterface dialog, int which) {

                    dialog.dismiss();

                    // Reopens the keyboard so a new search can be typed straight away; the
                    // activity was captured when the dialog was built.
                    CommonHelpers.showSoftKeyboard(activity);
                }
            }
        );

    }

    /**
     * Binds the found locations to the list view.
     */
    public void setLocations(final ArrayList<ApiGeoplanetLocation> locations) {

        // Results that arrive after the fragment has lost its activity are ignored.
        if (getActivity() == null) return;

        this.showLoading(false);

        //save this in case we need to access it again later
        this.locations = locations;

        // Reset on every call and shown again only when exactly 100 results arrive: 100 shows it,
        // while 99 or 101 do not.
        moreResultsText.setVisibility(View.GONE);

        //handle service issues
        if (locations == null || locations.isEmpty()) {

            showEmptyState();

            // An empty answer both clears the list and shows the dialog, whereas empty input only
            // shows the dialog.
            showNoResultsDialog();

            return;
        }

        //show the warning when the result count hits 100
        if (locations.size() == 100) moreResultsText.setVisibility(View.VISIBLE);

        // Passes the stored field so the adapter and row clicks use the same list.
        showLocations(this.locations);

        // Hidden again after the rows appear, since showing results leaves nothing to type.
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());
    }

    public IGeoPlanetLocationService getLocationService () {

        // Created on first use from the application's shared Retrofit instance and cached, so
        // later searches reuse the same service proxy.
        if (geoPlanetLocationService == null) {

            geoPlanetLocationService = T101Application.getInstance()
                    .getApiRetrofit().create(IGeoPlanetLocationService.class);

        }

        return geoPlanetLocationService;
    }

    public IProfileLocationService getProfileLocationService () {

        // Same lazy creation as getLocationService, used for the save call.
        if (profileLocationService == null) {

            profileLocationService = T101Application.getInstance()
                    .getApiRetrofit().create(IProfileLocationService.class);

        }

        return profileLocationService;

    }
}
