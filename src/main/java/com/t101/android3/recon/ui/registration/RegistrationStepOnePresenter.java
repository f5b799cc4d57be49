package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.RegistrationHttpConnector;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationValidation;
import com.t101.android3.recon.dataAccessLayer.models.PolicyConfirmation;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationValidationService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiDateOfBirth;

import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter for the {@link RegistrationMemberDetailsFragment} fragment to validate member
 * details such as the users name and date of birth
 */
class RegistrationStepOnePresenter implements IRegistrationPresenter {

    /**
     * When built by the three-argument constructor, this is the same object as
     * errorFeedbackProvider.
     */
    private RegistrationMemberDetailsView view;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private IRegistrationValidationService validationService;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the latest validation request, which the next call cancels.
     */
    private Subscription searchSubscription;
    private Scheduler observeScheduler;
    private Scheduler subscribeScheduler;

    /**
     * Leaves the service null, so validation calls return without sending anything.
     */
    RegistrationStepOnePresenter() {

    }

    <T extends RegistrationMemberDetailsView & IErrorFeedbackProvider> RegistrationStepOnePresenter(final T view, Scheduler observeScheduler, Scheduler subscribeScheduler) {

        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;

        this.view = view;

        this.errorFeedbackProvider = view;

        // The service is built once per presenter from the registration connector's Retrofit
        // instance.
        validationService = T101Application.getInstance()
                .obtainConnector(RegistrationHttpConnector.class, 1)
                .getRetrofit()
                .create(IRegistrationValidationService.class);

    }

    /**
     * Builds the model for member registration validation
     * @param viewModel The view model to apply
     * @return The member registration validation model
     */
    private ApiMemberRegistrationValidation buildValidation(RegistrationMemberDetailsViewModel viewModel) {

        ApiMemberRegistrationValidation validation = new ApiMemberRegistrationValidation();
        // This may be null if no username has been typed yet.
        validation.setProfileName(viewModel.getUsername());

        Calendar dob = viewModel.getDateOfBirth();
        // Without a picked date, the request omits the date of birth.
        if(dob != null) {
            validation.setDateOfBirth(new ApiDateOfBirth(dob));
        }

        // The argument order is privacy acceptance first, then terms acceptance.
        validation.setPolicyConfirmation(new PolicyConfirmation(
                viewModel.isPrivacyAccept(),
                viewModel.isTermsAccept()
        ));

        return validation;

    }

    /**
     * Handles the response of the validation request
     * @param viewModel The member details view model provided to the registration validation
     *                  service
     * @param isPendingSubmit Whether or not form submit is pending
     * @param responseData The response obtained from the validation request
     */
    private void handleValidationResponse(RegistrationMemberDetailsViewModel viewModel, boolean isPendingSubmit, Response responseData) {

        // A 422 Unprocessable Entity response carries per-field feedback, which is parsed and
        // shown. A submit does not complete in this case.
        if(!responseData.isSuccessful() && responseData.code() == 422) {
            //Unprocessable entity
            view.onModelUpdated(parseFeedback(viewModel, responseData.errorBody()));
            return;
        }
        // Any other failure goes to the error provider, and the view model is not shown.
        if(!responseData.isSuccessful()) {
            //An error response
            errorFeedbackProvider.showError(new RestApiException(responseData));
            return;
        }

        // Success completes the step only for a submit. Background checks show nothing.
        if (isPendingSubmit) {
            view.onMemberDetailsValidated();
        }

    }

    /**
     * Error handler for validation request response error
     * @param error The error that occurred
     */
    private static void logError(Throwable error) {
        // Transport failures are only logged. The user sees nothing, and a submit does not
        // complete.
        DebugHelper.logError(new RestApiException(error).getMessage());
    }

    /**
     * Generate view model feedback from the invalid entities response
     * @param viewModel The view model provided to the validation service
     * @param errorBody The response body holding model feedback for invalid entities
     */
    private RegistrationMemberDetailsViewModel parseFeedback(RegistrationMemberDetailsViewModel viewModel, ResponseBody errorBody) {
        return RegistrationValidationKeyFactory.applyMemberDetailsValidation(viewModel, errorBody);
    }

    /**
     * Return the delay in milliseconds used before a changed username is validated.
     * @return The delay in milliseconds
     */
    @Override
    public long getValidationDelayMillis() {

        // This is a fixed delay; the clock is not read.
        return 500L;

    }

    /**
     * Build a validation request using the given view model and handle its response
     * @param viewModel The view state to build validation details from
     * @param isPendingSubmit Whether or not form submit is pending
     */
    private void validateRemotely(RegistrationMemberDetailsViewModel viewModel, boolean isPendingSubmit) {

        if(validationService == null) return;

        if(subscriptions.hasSubscriptions()) {
            // remove also unsubscribes the old request, so only the latest response is handled.
            // For example, a background check still running when submit is pressed is dropped.
            subscriptions.remove(searchSubscription);
        }

        //Run validation checks
        viewModel.clearFeedback();

        //Start new validation check
        searchSubscription = validationService.validateRegistration(
                buildValidation(viewModel)
        )
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        (responseData) -> handleValidationResponse(viewModel, isPendingSubmit, responseData),
                        RegistrationStepOnePresenter::logError
                );

        // Kept in the composite so the next call can cancel it.
        subscriptions.add(searchSubscription);

    }

    /**
     * Validates the member details view model
     * @param viewModel The member details view model holding the users current view data
     */
    @Override
    public boolean validateMemberDetails(RegistrationMemberDetailsViewModel viewModel) {
        // Always returns true, because the result arrives through the view callbacks.
        validateRemotely(viewModel, true);
        return true;
    }

    /**
     * Validates the member details view model without submitting the form.
     * @param viewModel   The member details view model holding the users current view data
     */
    @Override
    public boolean validateMemberDetailsWithoutSubmit(RegistrationMemberDetailsViewModel viewModel) {
        // Runs the same check without completing, and is used while the user edits.
        validateRemotely(viewModel, false);
        return true;
    }

}
