/*
 * Loads the member's identity and registration progress through Retrofit services on Rx schedulers
 * and passes successful bodies to the attached OnboardingStatusView. Services, schedulers, view
 * and error provider are all supplied through setters after construction. Each fetch returns false
 * while its service is still null, so the service setters must come first. An unsuccessful HTTP
 * response is reported as RestApiException. A transport error becomes RestApiException for the
 * identity call and T101InternalException for progress, and with no error provider set, failures
 * are dropped.
 */
package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationProgressService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiWhoAmI;
import com.t101.android3.recon.services.interfaces.IWhoAmIService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OnboardingStatusPresenter implements IOnboardingStatusPresenter {
    private OnboardingStatusView view;

    private IRegistrationProgressService progressService;
    private IWhoAmIService whoAmIService;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private Subscription whoAmISubscription;
    private Subscription progressSubscription;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    private IErrorFeedbackProvider errorFeedbackProvider;

    /**
     * The member id is the application-wide profile id, read again at each fetch.
     */
    private int currentMemberId() {
        return T101Application.getInstance().getProfileId();
    }

    /**
     * An unsuccessful response never reaches the view. A successful one is dropped when no view is
     * attached.
     */
    private void handleWhoAmIResponse(Response<ApiWhoAmI> response) {
        if (!response.isSuccessful()) {
            if (errorFeedbackProvider == null)
            return;
            errorFeedbackProvider.showError(new RestApiException(response));
            return;
        }

        if (view == null)
            return;

        view.showWhoAmI(response.body());
    }

    private void handleWhoAmIError(Throwable e) {
        if (errorFeedbackProvider == null)
            return;

        errorFeedbackProvider.showError(new RestApiException(e));
    }

    private void handleProgressResponse(Response<ApiMemberRegistrationProgress> response) {
        if (!response.isSuccessful()) {
            if (errorFeedbackProvider == null)
                return;
            errorFeedbackProvider.showError(new RestApiException(response));
            return;
        }

        if (view != null)
            view.showProgress(response.body());
    }

    /**
     * Transport failures for progress are wrapped as T101InternalException, unlike the identity
     * call's RestApiException.
     */
    private void handleProgressError(Throwable e) {
        if (errorFeedbackProvider == null)
            return;

        errorFeedbackProvider.showError(new T101InternalException(e));
    }

    /**
     * Stores the argument as observeScheduler, which the fetches pass to observeOn.
     * setObserveScheduler mirrors this by filling subscribeScheduler.
     */
    @Override
    public void setSubscribeScheduler(Scheduler subscribeScheduler) {
        this.observeScheduler = subscribeScheduler;
    }

    @Override
    public void setObserveScheduler(Scheduler observeScheduler) {
        this.subscribeScheduler = observeScheduler;
    }

    @Override
    public void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider) {
        this.errorFeedbackProvider = errorFeedbackProvider;
    }

    /**
     * Returns false without a request while no service is set. Otherwise it starts the call and
     * returns true at once, before any result arrives.
     */
    @Override
    public boolean fetchRegistrationProgress() {
        if (progressService == null)
            return false;

        if (subscriptions.hasSubscriptions())
            subscriptions.remove(progressSubscription);

        // The field is overwritten by every call, so it refers only to the latest progress
        // request.
        progressSubscription =
                progressService
                        .get(currentMemberId())
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(response -> handleProgressResponse(response), e -> handleProgressError(e));
        return true;
    }

    @Override
    public boolean fetchWhoAmI() {
        if (whoAmIService == null)
            return false;

        if (subscriptions.hasSubscriptions())
            subscriptions.remove(whoAmISubscription);

        whoAmISubscription =
                whoAmIService
                        .get()
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(response -> handleWhoAmIResponse(response), e -> handleWhoAmIError(e));
        return true;
    }

    @Override
    public void setRegistrationProgressService(IRegistrationProgressService progressService) {
        this.progressService = progressService;
    }

    @Override
    public void attachView(OnboardingStatusView view) {
        this.view = view;
    }

    @Override
    public void setWhoAmIService(IWhoAmIService whoAmIService) {
        this.whoAmIService = whoAmIService;
    }
}
