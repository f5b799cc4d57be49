/*
 * Contract for the bio presenter. BioEditorActivity configures it with schedulers, an error
 * provider, a view and a profile text service, then calls validate after each debounced edit and
 * saveBio when the save menu item is chosen.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;

import com.t101.android3.recon.dataAccessLayer.services.IMemberProfileTextService;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;

import rx.Scheduler;

interface IProfileBioPresenter {
    void setObserveScheduler(Scheduler observeScheduler);
    void setSubscribeScheduler(Scheduler subscribeScheduler);
    void setErrorFeedbackProvider(IErrorFeedbackProvider profileView);
    void attachView(BioEditorView viewModel);
    void attachProfileView (ProfileBioView viewModel);
    void setProfileTextService(@NonNull IMemberProfileTextService service);

    void saveBio (@NonNull BioViewModel viewModel);

    boolean validate (@NonNull BioViewModel p);
    boolean refresh();
}
