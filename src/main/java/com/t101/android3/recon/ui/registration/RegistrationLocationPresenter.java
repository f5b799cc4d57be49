package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.repositories.services.IGeoPlanetLocationService;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter for the {@link RegistrationLocationFragment} fragment to validate locations.
 */
public class RegistrationLocationPresenter implements IRegistrationLocationPresenter {

    private RegistrationLocationView view;
    private IGeoPlanetLocationService geoPlanetService;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    private Subscription searchSubscription;

    /**
     * Set the scheduler for observing and handling updates
     * @param scheduler The scheduler to run actions on
     */
    @Override
    public void setObserveScheduler(Scheduler scheduler) {
        this.observeScheduler = scheduler;
    }

    /**
     * Set the scheduler to subscribe and request updates
     * @param scheduler The scheduler to run requests on
     */
    @Override
    public void setSubscribeScheduler(Scheduler scheduler) {
        subscribeScheduler = scheduler;
    }

    /**
     * Set an error feedback provider to use for displaying errors
     * @param feedbackProvider The error feedback provider to use
     */
    @Override
    public void setErrorFeedbackProvider(IErrorFeedbackProvider feedbackProvider) {
        this.errorFeedbackProvider = feedbackProvider;
    }

    /**
     * Set a Geoplanet service to use for querying locations
     * @param geoPlanetService The Geoplanet service to use
     */
    @Override
    public void setLocationService(IGeoPlanetLocationService geoPlanetService) {
        this.geoPlanetService = geoPlanetService;
    }

    /**
     * Queries geoplanet with the given query to validate the location
     * @param query The location to search for
     */
    @Override
    public boolean searchLocations(String query) {

        // True means a request was started, not that the query matched. Without a service, nothing
        // is sent.
        if(geoPlanetService == null)
            return false;

        if(subscriptions.hasSubscriptions()) {
            subscriptions.remove(searchSubscription);
        }

        // Both schedulers must be set before the first query. Results are handled on
        // observeScheduler.
        searchSubscription = geoPlanetService.searchGeoPlanetLocations(query)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        this::handleSearchResponse,
                        this::handleSearchError
                );
        subscriptions.add(searchSubscription);

        return true;
    }

    /**
     * Handles the search response to check the list of locations returned
     * @param response The Geoplanet location validation response
     */
    private void handleSearchResponse(Response response) {

        // Responses that arrive before attachView, or while no view is attached, are dropped.
        if(view == null)
            return;

        // A non-2xx response goes only to the error provider; the view is not told.
        if(!response.isSuccessful()) {

            if(errorFeedbackProvider == null) {
                return;
            }

            errorFeedbackProvider.showError(new RestApiException(response));
            return;
        }

        // This assumes the body is an ArrayList of locations. Any other body type fails the cast.
        ArrayList<ApiGeoplanetLocation> locations = (ArrayList<ApiGeoplanetLocation>) response.body();

        // The view always receives an array, which is empty for a null or empty body.
        if(locations == null || locations.isEmpty()) {
            view.showLocations(new ApiGeoplanetLocation[0]);
            return;
        }

        // The array is exactly sized, so toArray fills it instead of allocating a new one.
        ApiGeoplanetLocation[] locationsArray = new ApiGeoplanetLocation[locations.size()];
        locations.toArray(locationsArray);

        view.showLocations(locationsArray);

    }

    /**
     * Handles showing an error when an error occurs during the location search
     * @param error The error that occurred
     */
    private void handleSearchError(Throwable error) {
        // Without a provider, transport errors are dropped silently.
        if(errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new RestApiException(error));

    }

    /**
     * Attach the view for the presenter to call when data is available
     * @param view The view to attach to this presenter
     */
    @Override
    public void attachView(RegistrationLocationView view) {
        this.view = view;
    }
}
