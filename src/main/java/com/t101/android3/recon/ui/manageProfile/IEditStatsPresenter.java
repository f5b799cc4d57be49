/*
 * Contract for the stats editing presenter, implemented by EditStatsPresenter. The setters inject
 * schedulers, services, an error provider and the view; the other methods fetch, save or publish
 * stats, load option lists and refresh the session.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;

import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfilePublishService;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.ISessionsService;

import rx.Scheduler;

interface IEditStatsPresenter {
    boolean fetchBasicStats();
    void setObserveScheduler(Scheduler observeScheduler);
    void setSubscribeScheduler(Scheduler subscribeScheduler);
    void setErrorFeedbackProvider(IErrorFeedbackProvider errorProvider);
    void attachView(EditProfileGoLiveView view);
    boolean loadOptions();
    /**
     * Takes the view model whose feedback is updated if the server rejects the values.
     */
    boolean saveBasicStats(@NonNull BasicStatsViewModel viewModel);
    void setSessionsService(@NonNull ISessionsService sessionsService);
    void refreshSession();
    void setBasicStatsService(@NonNull IMemberBasicStatsService basicStatsService);
    void publishProfile();

    void setPublishService(IMemberProfilePublishService publishService);
}
