package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import rx.Scheduler;

/**
 * Presenter for the email verification step. Its account service is supplied by setter before
 * loadAccount is used.
 */
interface IVerifyEmailPresenter {
    void setSubscribeScheduler(Scheduler scheduler);

    void setObserveScheduler(Scheduler scheduler);

    void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider);

    void setAccountService(IApiAccountService apiAccountService);

    void attachView(VerifyEmailView view);

    void loadAccount();
}
