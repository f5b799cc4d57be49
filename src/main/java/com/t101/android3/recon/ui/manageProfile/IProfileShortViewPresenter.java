/*
 * Contract for a presenter that takes schedulers, an error provider, a ProfileView and a profile
 * service, and that provides a refresh call.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IProfileService;

import rx.Scheduler;

interface IProfileShortViewPresenter {
    void setObserveScheduler(Scheduler observeScheduler);
    void setSubscribeScheduler (Scheduler subscribeScheduler);
    void setErrorFeedbackProvider(IErrorFeedbackProvider profileView);

    void attachView (@NonNull ProfileView viewModel);

    void refresh();

    void setProfileService(@NonNull IProfileService profileService);
}
