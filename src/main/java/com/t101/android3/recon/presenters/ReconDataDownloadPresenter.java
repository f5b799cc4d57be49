/*
 * Submits a data download request for the request id given at construction, then moves the
 * download fragment to its submitted state or shows an error. The view, service, id and schedulers
 * all arrive through the constructor. requestDownload subscribes, and the two private handlers map
 * the outcome onto the fragment.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.fragments.ReconDataDownloadFragment;
import com.t101.android3.recon.presenters.settings.IReconDataDownloadPresenter;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;

public class ReconDataDownloadPresenter implements IReconDataDownloadPresenter {
    private final ReconDataDownloadFragment view;
    private final IDataSubjectAccessRequestService service;
    private final int requestId;
    private Subscription subscription;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;

    public ReconDataDownloadPresenter(ReconDataDownloadFragment view,
                                      IDataSubjectAccessRequestService service,
                                      int requestId,
                                      Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.view = view;
        this.service = service;
        this.requestId = requestId;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void requestDownload() {
        // Every call submits again and overwrites the stored subscription.
        subscription = service.submitRequest(requestId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(response -> handleResponse(response),
                        error -> handleError(error));
    }

    /**
     * Only a successful status reaches showSubmittedFragment; other statuses carry the response
     * into a RestApiException.
     */
    private void handleResponse(Response response) {
        if (view == null) return;

        if (response.isSuccessful()) {
            view.showSubmittedFragment();
        } else {
            view.showError(new RestApiException(response));
        }
    }

    /**
     * Thrown errors, unlike HTTP error statuses, are wrapped from the throwable.
     */
    private void handleError(Throwable throwable) {
        if (view == null) return;

        view.showError(new RestApiException(throwable));
    }
}
