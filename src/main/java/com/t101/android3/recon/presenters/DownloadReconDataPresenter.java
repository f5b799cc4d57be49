/*
 * Fetches the status of one data access request, identified by the id given at construction, and
 * shows it on the DownloadReconDataActivity. The request runs on the subscribe scheduler, and
 * results come back on the observe scheduler. A 2xx body is shown as the current step, while a
 * non-2xx response or a failure is shown as an error.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.DownloadReconDataActivity;
import com.t101.android3.recon.dataAccessLayer.models.ApiDataSubjectAccessRequest;
import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.presenters.settings.IDownloadReconDataPresenter;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class DownloadReconDataPresenter implements IDownloadReconDataPresenter {

    /**
     * Fixed for the presenter's lifetime, so every loadStatus call asks about the same request.
     */
    private final int requestId;
    private final IDataSubjectAccessRequestService accessRequestService;
    private final DownloadReconDataActivity activity;
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    /**
     * Overwritten on each loadStatus call; the earlier request is not unsubscribed, so callbacks
     * from both can reach the activity.
     */
    private Subscription statusSubscription;

    public DownloadReconDataPresenter(DownloadReconDataActivity activity,
                                      Scheduler subscribeScheduler,
                                      Scheduler observeScheduler,
                                      IDataSubjectAccessRequestService accessRequestService,
                                      int requestId){
        this.activity = activity;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.accessRequestService = accessRequestService;

        this.requestId = requestId;
    }

    @Override
    public void loadStatus() {
        this.statusSubscription = accessRequestService
                                    .get(requestId)
                                    .subscribeOn(subscribeScheduler)
                                    .observeOn(observeScheduler)
                                    .subscribe(
                                        new Action1<Response<ApiDataSubjectAccessRequest>>() {
                                            @Override
                                            public void call(Response<ApiDataSubjectAccessRequest> response) {
                                                // activity is final and set in the constructor, so
                                                // this check only applies when null was passed in.
                                                if(activity == null){
                                                    return;
                                                }
                                                if(response.isSuccessful()){
                                                    // On a 2xx the body, which may be null, is passed as
                                                    // it is to showCurrentStep.
                                                    activity.showCurrentStep(response.body());
                                                    return;
                                                }
                                                // A non-2xx status arrives here rather than at the
                                                // throwable handler, because the service emits a
                                                // Response.
                                                activity.showError(new RestApiException(response));
                                            }
                                        },
                                        new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                if(activity == null){
                                                    return;
                                                }
                                                // Network and parsing failures arrive here and are
                                                // wrapped in RestApiException.
                                                activity.showError(new RestApiException(throwable));
                                            }
                                        });
    }
}
