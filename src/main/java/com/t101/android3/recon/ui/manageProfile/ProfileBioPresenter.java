/*
 * Runs the bio calls for two views: the bio fragment, which gets the loaded text, and the bio
 * editor, which gets validation feedback and is finished on a successful save. refresh, saveBio
 * and validate each call the profile-text service on the subscribe scheduler, deliver results on
 * the observe scheduler, and keep one subscription per kind in a composite. The service and both
 * schedulers must be set before those calls; without a service they return at once. Non-success
 * responses and thrown errors go to the error feedback provider when one is set, and are dropped
 * otherwise.
 */
package com.t101.android3.recon.ui.manageProfile;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.dataAccessLayer.models.ApiProfileValidation;
import com.t101.android3.recon.dataAccessLayer.models.ProfileText;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfileTextService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles interactions for editing profile bio
 */
class ProfileBioPresenter implements IProfileBioPresenter {

    /**
     * Holds the live calls; removing one from the composite also unsubscribes it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProfileBioView view;
    private BioEditorView bioEditorView;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private IMemberProfileTextService profileTextService;
    private Scheduler observeScheduler, subscribeScheduler;

    /**
     * The latest call of each kind, kept so a repeat of that kind can cancel the earlier one.
     */
    private Subscription loadSubscription, saveSubscription, validateSubscription;

    /**
     * Converts Bio model to api model
     * @param model Bio view model
     * @return API Bio model
     */
    private ProfileText toProfileText(BioViewModel model) {
        // Only bio and headline are sent; the feedback fields on the view model are not.
        final ProfileText profileText = new ProfileText();
        profileText.bio = model.getBio();
        profileText.headline = model.getHeadline();
        return profileText;
    }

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

    /**
     * Loads the profile text from the server
     */
    @Override
    public boolean refresh() {

        if (profileTextService == null) {
            return false;
        }

        if (subscriptions.hasSubscriptions()) {
            // Cancels an earlier load so only the newest response reaches the view.
            subscriptions.remove(loadSubscription);
        }

        loadSubscription = profileTextService.get(T101Application.getInstance().getProfileId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onLoadResponse, this::onLoadError);
        subscriptions.add(loadSubscription);

        // Returns false whether or not a load was started.
        return false;
    }

    @Override
    public void saveBio(BioViewModel model) {

        if (profileTextService == null) {
            return;
        }

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(saveSubscription);
        }

        // Clears old feedback before saving so stale messages do not outlive the new attempt.
        model.clearFeedback();

        saveSubscription = profileTextService.updateProfileText(T101Application.getInstance().getProfileId(), toProfileText(model))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onSaveResponse, this::onSaveError);
        subscriptions.add(saveSubscription);
    }

    @Override
    public void setProfileTextService(IMemberProfileTextService profileTextService) {
        this.profileTextService = profileTextService;
    }

    /**
     * Handles the detail server response
     * @param response Response
     */
    private void onLoadResponse(Response<ProfileText> response) {

        // The body is wrapped in a new BioViewModel; with no profile view attached the result is
        // dropped.
        if (response.isSuccessful()) {
            if (view != null) {
                view.showBioModel(new BioViewModel(response.body()));
            }
            return;
        }

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new RestApiException(response));
    }

    private void onLoadError(Throwable ex) {

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new T101Exception(ex));
    }

    private void onSaveResponse(Response<?> response) {

        // A successful save only finishes the editor; the response body is not read.
        if (response.isSuccessful()) {
            if (bioEditorView != null) {
                bioEditorView.finishWithResult();
            }
            return;
        }

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new RestApiException(response));
    }

    private void onSaveError(Throwable throwable) {

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new T101Exception(throwable));
    }

    @Override
    public boolean validate(final BioViewModel model) {

        if (profileTextService == null) {
            return false;
        }

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(validateSubscription);
        }

        // Returns false only without a service, true once the request is started.
        model.clearFeedback();

        // The lambda keeps this model so the same instance receives any feedback from the
        // response.
        validateSubscription = profileTextService.validateProfileText(new ApiProfileValidation(model))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        (v) -> onValidateResponse(model, v),
                        this::onValidateError
                );
        subscriptions.add(validateSubscription);

        return true;
    }

    @Override
    public void attachView(BioEditorView view) {
        bioEditorView = view;
    }

    /**
     * Handles the detail server response
     * @param bio Bio showing error feedback
     * @param response Response
     */
    private void onValidateResponse(BioViewModel bio, Response<?> response) {
        if (response.isSuccessful()) {
            return;
        }

        // Status 422 carries field messages: they are written into the model and shown on the
        // editor, but only when an editor is attached.
        if (!response.isSuccessful() && response.code() == 422) {

            if (bioEditorView != null) {
                //Take the validation response and add it to the model
                ManageProfileValidationKeyFactory.applyProfileValidation(bio, response.errorBody());
                bioEditorView.showFeedback(bio);
            }
        }

        // Every non-success response, a 422 included, also reaches the generic error report.
        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new RestApiException(response));
    }

    private void onValidateError(Throwable throwable) {

        if (errorFeedbackProvider == null) {
            return;
        }

        errorFeedbackProvider.showError(new T101Exception(throwable));
    }

    @Override
    public void attachProfileView(ProfileBioView view) {
        this.view = view;
    }
}
