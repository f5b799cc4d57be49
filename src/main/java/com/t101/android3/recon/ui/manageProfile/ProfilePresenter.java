/*
 * Loads the member's profile for the short profile view. refresh fetches by the application's
 * profile id on the subscribe scheduler and delivers on the observe scheduler; a success goes to
 * the attached ProfileView, and a non-success response or thrown error is wrapped in
 * RestApiException for the error provider. The service and both schedulers must be set before
 * refresh, which does nothing without a service.
 */
package com.t101.android3.recon.ui.manageProfile;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.repositories.services.IProfileService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class ProfilePresenter implements IProfileShortViewPresenter {
    private ProfileView view;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private Subscription loadSubscription;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private IProfileService profileService;
    private Scheduler observeScheduler, subscribeScheduler;

    @Override
    public void setObserveScheduler(Scheduler observeScheduler) {
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void setSubscribeScheduler(Scheduler subscribeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
    }

    @Override
    public void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider) {
        this.errorFeedbackProvider = errorFeedbackProvider;
    }

    @Override
    public void refresh() {

        if (profileService == null) {
            return;
        }

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(loadSubscription);
        }

        // The new call is kept in loadSubscription for the next refresh.
        loadSubscription = profileService.getProfile(T101Application.getInstance().getProfileId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        this::onProfileResponse,
                        this::onProfileError
                );
    }

    private void onProfileError(Throwable throwable) {

        if (errorFeedbackProvider == null) {
            return;
        }

        // Thrown errors are also wrapped as RestApiException here, not T101Exception.
        errorFeedbackProvider.showError(new RestApiException(throwable));
    }

    /**
     * Handles the detail server response
     * @param response Response
     */
    private void onProfileResponse(Response<ApiProfile> response) {

        // With no view attached, a successful result is dropped.
        if (response.isSuccessful()) {
            if (view != null) {
                view.showProfile(response.body());
            }
            return;
        }

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new RestApiException(response));
    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
    }

    @Override
    public void setProfileService(IProfileService profileService) {
        this.profileService = profileService;
    }
}
