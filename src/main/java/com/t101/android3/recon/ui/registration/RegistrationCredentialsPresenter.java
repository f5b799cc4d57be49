/*
 * Talks to the registration back end for the credentials step and reports results to a
 * RegistrationCredentialsView and an IErrorFeedbackProvider. validateCredentials sends only email
 * and password for checking. validateAll posts the full registration and, on success, requests a
 * single-use token and then authenticates with the same email, password and offset; a successful
 * login replaces the cached session and calls onCredentialsAccepted. Requests subscribe on
 * ioScheduler and deliver on mainScheduler. The setters must run first: without a validation
 * service, both validate methods return false and send nothing.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.IAppInstallationIdCache;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistration;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationValidation;
import com.t101.android3.recon.dataAccessLayer.models.PolicyConfirmation;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationValidationService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.model.ApiAuthentication;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiSingleUseToken;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class RegistrationCredentialsPresenter implements
        IRegistrationCredentialsPresenter {
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    /**
     * Only validationSubscription is added here, so a new validateCredentials call removes, and
     * thereby unsubscribes, a previous validation still held.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * These hold the latest subscription of each request kind, so the next request of that kind
     * can remove it from subscriptions.
     */
    private Subscription validationSubscription;
    private Subscription registrationSubscription;
    private Subscription tokenSubscription;
    private Subscription authSubscription;
    private ISessionsService sessionsService;
    private IRegistrationValidationService registrationValidationService;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private ISingleUseTokenService singleUseTokenService;
    private IAppInstallationIdCache appInstallationIdCache;
    private RegistrationCredentialsView view;

    RegistrationCredentialsPresenter(Scheduler ioScheduler,
                                     Scheduler mainScheduler) {
        // ioScheduler carries the network calls and mainScheduler the callbacks that touch the
        // view.
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Transport errors from the register stream end here: the message is logged through
     * DebugHelper and is not passed to the error provider.
     */
    private static void logError(Throwable t) {
        DebugHelper.logError(new RestApiException(t).getMessage());
    }

    private void handleValidationResponse(RegistrationCredentialsViewModel viewModel,
                                          Response<?> response) {
        // There are three outcomes. A 422 maps the error body to field feedback and shows it; any
        // other failure goes to the error provider. Success clears the feedback strings on the
        // passed model without pushing them to the view.
        if (!response.isSuccessful() && response.code() == 422) {
            RegistrationCredentialsViewModel validationViewModel = toValidationViewModel(viewModel, response.errorBody());
            view.showValidationFeedback(validationViewModel);
        } else if (!response.isSuccessful()) {
            errorFeedbackProvider.showError(new RestApiException(response));
        } else {
            viewModel.clearFeedback();
        }
    }

    /**
     * Transport errors during validation are only logged.
     */
    private static void logValidationError(Throwable cause) {
        DebugHelper.logError(new RestApiException(cause).getMessage());
    }

    private RegistrationCredentialsViewModel toValidationViewModel(RegistrationCredentialsViewModel viewModel, ResponseBody errorBody) {
        // RegistrationValidationKeyFactory reads the 422 error body against the given model to
        // produce feedback.
        return RegistrationValidationKeyFactory.applyCredentialsValidation(viewModel, errorBody);
    }

    /**
     * Does nothing unless both the sessions and token services are set, because authentication
     * follows the token. The registration is carried through so that authentication can reuse its
     * credentials.
     */
    private void requestSingleUseToken(ApiMemberRegistration registration) {
        if (sessionsService != null && singleUseTokenService != null) {
            if (subscriptions.hasSubscriptions()) {
                subscriptions.remove(tokenSubscription);
            }
            tokenSubscription = singleUseTokenService.createSingleUseToken()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(response -> handleTokenResponse(registration, response),
                            e -> handleTokenError(e)
                    );
        }
    }

    /**
     * Builds the login from the registration just accepted plus the token. Example: a cached
     * identifier with id 42 sends installationId "42"; with no cached identifier the field stays
     * unset. setInstallationIdCache must have run, because appInstallationIdCache is used without
     * a null check.
     */
    private void authenticateAfterRegistration(ApiMemberRegistration registration, String token) {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(authSubscription);
        }
        ApiAuthentication apiAuthentication = new ApiAuthentication();
        apiAuthentication.email = registration.getEmail();
        apiAuthentication.password = registration.getPassword();
        apiAuthentication.gmtOffset = registration.getGmtOffset();
        apiAuthentication.verificationToken = token;
        ApiApplicationIdentifier identifier = appInstallationIdCache.getApplicationIdentifier();
        if (identifier != null) {
            apiAuthentication.installationId = String.valueOf(identifier.getId());
        }

        authSubscription = sessionsService.authenticate(apiAuthentication)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                        response -> handleAuthResponse(response),
                        e -> handleAuthError(e)
                );
    }

    /**
     * Each model is copied only when present. validateCredentials passes null for the last two, so
     * only email and password are sent.
     */
    private ApiMemberRegistrationValidation buildValidation(RegistrationCredentialsViewModel credentialsViewModel,
                                                            RegistrationLocationViewModel locationViewModel,
                                                            RegistrationMemberDetailsViewModel memberDetailsViewModel) {
        ApiMemberRegistrationValidation validation = new ApiMemberRegistrationValidation();
        if (credentialsViewModel != null) {
            validation.setEmail(credentialsViewModel.getEmail());
            validation.setPassword(credentialsViewModel.getPassword());
        }
        if (locationViewModel != null) {
            validation.setGmtOffsetMinutes(locationViewModel.gmtOffset);
            validation.setGeoplanetLocation(locationViewModel.geoplanetLocation);
        }
        if (memberDetailsViewModel != null) {
            validation.setProfileName(memberDetailsViewModel.getUsername());
            PolicyConfirmation policyConfirmation = new PolicyConfirmation(
                    memberDetailsViewModel.isPrivacyAccept(), memberDetailsViewModel.isTermsAccept());
            validation.setPolicyConfirmation(policyConfirmation);
            validation.setDateOfBirth(new ApiDateOfBirth(memberDetailsViewModel.getDateOfBirth()));
        }
        return validation;
    }

    /**
     * Unlike buildValidation, this reads every model without null checks, so all three must be
     * non-null; the fragment checks this before calling validateAll.
     */
    private ApiMemberRegistration buildRegistration(RegistrationCredentialsViewModel credentialsViewModel,
                                                    RegistrationLocationViewModel locationViewModel,
                                                    RegistrationMemberDetailsViewModel memberDetailsViewModel) {
        ApiMemberRegistration registration = new ApiMemberRegistration();
        registration.setApiGeoplanetLocation(locationViewModel.geoplanetLocation);
        registration.setGmtOffsetMinutes(locationViewModel.gmtOffset);
        registration.setPassword(credentialsViewModel.getPassword());
        registration.setEmail(credentialsViewModel.getEmail());
        registration.setProfileName(memberDetailsViewModel.getUsername());
        registration.setApiDateOfBirth(new ApiDateOfBirth(memberDetailsViewModel.getDateOfBirth()));
        registration.setPolicyConfirmation(new PolicyConfirmation(
                memberDetailsViewModel.isPrivacyAccept(),
                memberDetailsViewModel.isTermsAccept()));
        return registration;
    }

    private void handleTokenResponse(ApiMemberRegistration registration, Response<ApiSingleUseToken> tokenResponse) {
        // A successful reply with a body passes its token to authentication; anything else is
        // reported when an error provider is set.
        if (tokenResponse.isSuccessful() && tokenResponse.body() != null) {
            authenticateAfterRegistration(registration, tokenResponse.body().token);
        } else {
            if (errorFeedbackProvider != null) {
                errorFeedbackProvider.showError(new RestApiException(tokenResponse));
            }
        }
    }

    private void handleTokenError(Throwable e) {
        if (errorFeedbackProvider != null) {
            errorFeedbackProvider.showError(new RestApiException(e));
        }
    }

    private void handleAuthResponse(Response<ApiSession> authResponse) {
        // The session is stored before the view is told, so the cache already holds it when
        // onCredentialsAccepted runs. Failures are reported only while a view is attached.
        if (authResponse.isSuccessful()) {
            T101Application.getInstance().getSessionCache().replace(authResponse.body());
            if (view != null) {
                view.onCredentialsAccepted();
            }
        } else {
            if (view == null) {
                return;
            }
            errorFeedbackProvider.showError(new RestApiException(authResponse));
        }
    }

    private void handleAuthError(Throwable e) {
        // Reported only while a view is attached.
        if (view != null) {
            errorFeedbackProvider.showError(new RestApiException(e));
        }
    }

    private void handleRegistrationResponse(ApiMemberRegistration registration,
                                            RegistrationCredentialsViewModel viewModel,
                                            Response<Void> response) {
        // A successful register reply has no body (Void), and the registration built in
        // validateAll goes on to the token request. A 422 becomes field feedback, as it does for
        // validation replies.
        if (response.isSuccessful()) {
            requestSingleUseToken(registration);
        } else if (!response.isSuccessful() && response.code() == 422) {
            RegistrationCredentialsViewModel validationViewModel = toValidationViewModel(viewModel, response.errorBody());
            view.showValidationFeedback(validationViewModel);
        } else if (!response.isSuccessful()) {
            errorFeedbackProvider.showError(new RestApiException(response));
        }
    }

    @Override
    public long getValidationDelayMillis() {
        // Debounce window, in milliseconds, that the fragment applies to email input.
        return 200L;
    }

    @Override
    public void attachView(RegistrationCredentialsView view) {
        this.view = view;
    }

    @Override
    public void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider) {
        this.errorFeedbackProvider = errorFeedbackProvider;
    }

    @Override
    public void setSessionsService(ISessionsService sessionsService) {
        this.sessionsService = sessionsService;
    }

    @Override
    public void setSingleUseTokenService(ISingleUseTokenService singleUseTokenService) {
        this.singleUseTokenService = singleUseTokenService;
    }

    @Override
    public boolean validateCredentials(RegistrationCredentialsViewModel viewModel) {
        ApiMemberRegistrationValidation validation = buildValidation(viewModel, null, null);
        if (registrationValidationService != null) {
            if (subscriptions.hasSubscriptions()) {
                subscriptions.remove(validationSubscription);
            }
            validationSubscription = registrationValidationService
                    .validateRegistration(validation)
                    .subscribeOn(this.ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(response -> handleValidationResponse(viewModel, response),
                            RegistrationCredentialsPresenter::logValidationError);
            subscriptions.add(validationSubscription);
            return true;
        }
        return false;
    }

    /**
     * Returns true only to say the registration was sent; the result arrives through
     * handleRegistrationResponse.
     */
    @Override
    public boolean validateAll(RegistrationCredentialsViewModel credentialsViewModel,
                               RegistrationLocationViewModel locationViewModel,
                               RegistrationMemberDetailsViewModel memberDetailsViewModel) {
        // Old feedback is cleared first, so no stale message sits on the model while this
        // registration is pending.
        credentialsViewModel.clearFeedback();
        ApiMemberRegistration registration = buildRegistration(credentialsViewModel,
                locationViewModel, memberDetailsViewModel);
        if (registrationValidationService != null) {
            if (subscriptions.hasSubscriptions()) {
                subscriptions.remove(registrationSubscription);
            }
            registrationSubscription = registrationValidationService
                    .register(registration)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                            response -> handleRegistrationResponse(registration, credentialsViewModel, response),
                            RegistrationCredentialsPresenter::logError
                    );
            return true;
        }
        return false;
    }

    @Override
    public void setValidationService(IRegistrationValidationService registrationValidationService) {
        this.registrationValidationService = registrationValidationService;
    }

    /**
     * Used by authenticateAfterRegistration to add the installation id to the login.
     */
    @Override
    public void setInstallationIdCache(IAppInstallationIdCache cache) {
        this.appInstallationIdCache = cache;
    }
}
