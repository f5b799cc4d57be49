/*
 * Presenter contract for the onboarding status screen. Schedulers, error feedback and the
 * registration-progress and who-am-i services are handed in by setters and a view is attached. The
 * two fetch methods each return a boolean.
 */
package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.dataAccessLayer.services.IRegistrationProgressService;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.services.interfaces.IWhoAmIService;

import rx.Scheduler;

interface IOnboardingStatusPresenter {
    void setSubscribeScheduler(Scheduler scheduler);
    void setObserveScheduler(Scheduler scheduler);
    void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider);
    boolean fetchRegistrationProgress();
    boolean fetchWhoAmI();
    void setRegistrationProgressService(IRegistrationProgressService registrationProgressService);
    void attachView(OnboardingStatusView onboardingView);
    void setWhoAmIService(IWhoAmIService whoAmIService);
}
