/*
 * Asks the data access request service to resend the email for one fixed request id, and shows the
 * outcome on the check-email fragment. The fragment, service, id and both schedulers all come from
 * the constructor, so the caller chooses where the request runs and where its result is delivered.
 * resendEmail starts the request, and the two handlers turn a response or a thrown error into a
 * dialog or an error message.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.fragments.ReconDataCheckEmailFragment;
import com.t101.android3.recon.presenters.settings.IReconDataCheckEmailPresenter;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;

public class ReconDataCheckEmailPresenter implements IReconDataCheckEmailPresenter {
    private final ReconDataCheckEmailFragment view;
    private final IDataSubjectAccessRequestService service;
    private final int requestId;
    private Subscription subscription;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;

    public ReconDataCheckEmailPresenter(ReconDataCheckEmailFragment view,
                                        IDataSubjectAccessRequestService service,
                                        int requestId,
                                        Scheduler subscribeScheduler,
                                        Scheduler observeScheduler) {
        this.view = view;
        this.service = service;
        this.requestId = requestId;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void resendEmail() {
        // Each call starts a new request and replaces the stored subscription with it.
        subscription = service.resendEmail(requestId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(response -> handleResponse(response),
                        error -> handleError(error));
    }

    /**
     * A successful status shows the submitted dialog; any other status is wrapped in a
     * RestApiException built from the response itself.
     */
    private void handleResponse(Response response) {
        if (view == null) return;

        if (response.isSuccessful()) {
            view.showSubmittedDialog();
        } else {
            view.showError(new RestApiException(response));
        }
    }

    /**
     * Errors thrown before any response arrives are wrapped from the throwable instead.
     */
    private void handleError(Throwable throwable) {
        if (view == null) return;

        view.showError(new RestApiException(throwable));
    }
}
