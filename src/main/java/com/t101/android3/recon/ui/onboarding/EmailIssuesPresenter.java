/*
 * Requests a new verification email and turns the reply into a success dialog or an error.
 * resendEmail needs the account service and both schedulers set first, and it returns silently
 * without the service. handleResponse reads the reply body, an array of key/value pairs, on the
 * observe scheduler.
 */
package com.t101.android3.recon.ui.onboarding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class EmailIssuesPresenter implements IEmailIssuesPresenter {
    private Subscription pendingSubscription;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private ISuccessFeedbackProvider successFeedbackProvider;
    private IApiAccountService accountService;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Only a pair whose Key is exactly "Verification Email Resent" opens the success dialog, with
     * its Value as the message. Other pairs are ignored, so a successful reply without that key
     * shows nothing.
     */
    private void handleResendResult(View v, KeyValuePair result) {
        if (TextUtils.isEmpty(result.Key) || !result.Key.equals("Verification Email Resent")) {
            return;
        }
        if (successFeedbackProvider != null) {
            successFeedbackProvider.showSuccess(result.Value, v);
        }
    }

    /**
     * Observable.from emits synchronously, so every pair is checked before this returns. A
     * successful response with a null body falls through to the error path. On failure the first
     * pair's Value is the message, and a null or empty array shows the GeneralError string.
     */
    private void handleResponse(View v, Response response) {
        KeyValuePair[] result = (KeyValuePair[]) response.body();
        if (response.isSuccessful() && result != null) {
            Observable.from(result)
                    .subscribe(res -> handleResendResult(v, res));
            return;
        }

        if (errorFeedbackProvider == null) {
            return;
        }

        String message = T101Application.getInstance().getResources().getString(R.string.GeneralError);
        if (result != null && result.length > 0) {
            message = result[0].Value;
        }

        errorFeedbackProvider.showError(new RestApiException(message));
    }

    private void handleError(Throwable throwable) {
        if (errorFeedbackProvider == null) {
            return;
        }
        errorFeedbackProvider.showError(new RestApiException(throwable));
    }

    @Override
    public void setObserveScheduler(@NonNull Scheduler scheduler) {
        observeScheduler = scheduler;
    }

    @Override
    public void setSubscribeScheduler(@NonNull Scheduler scheduler) {
        subscribeScheduler = scheduler;
    }

    @Override
    public void setErrorFeedbackProvider(@NonNull IErrorFeedbackProvider feedbackProvider) {
        errorFeedbackProvider = feedbackProvider;
    }

    @Override
    public void setAccountService(@NonNull IApiAccountService service) {
        accountService = service;
    }

    @Override
    public void resendEmail(View view) {
        if (accountService == null) {
            return;
        }

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(pendingSubscription);
        }

        // Each call starts a new request and replaces pendingSubscription. The clicked view is
        // passed on to the success dialog.
        pendingSubscription = accountService
                .resendVerificationEmail()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(result -> handleResponse(view, result), this::handleError);
    }

    @Override
    public void setSuccessFeedbackProvider(@NonNull ISuccessFeedbackProvider feedbackProvider) {
        successFeedbackProvider = feedbackProvider;
    }
}
