/*
 * Contract between the email-help screen and its presenter. Setters supply the schedulers, service
 * and feedback targets, and resendEmail starts the request.
 */
package com.t101.android3.recon.ui.onboarding;

import android.view.View;

import androidx.annotation.NonNull;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import rx.Scheduler;

interface IEmailIssuesPresenter {
    void setObserveScheduler(@NonNull Scheduler scheduler);

    void setSubscribeScheduler(@NonNull Scheduler scheduler);

    void setErrorFeedbackProvider(@NonNull IErrorFeedbackProvider feedbackProvider);

    void setAccountService(@NonNull IApiAccountService accountService);

    /**
     * The view is passed through to showSuccess when the resend is confirmed.
     */
    void resendEmail(View v);

    void setSuccessFeedbackProvider(@NonNull ISuccessFeedbackProvider feedbackProvider);
}
