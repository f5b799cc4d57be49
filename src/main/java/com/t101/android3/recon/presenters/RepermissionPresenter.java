/*
 * Checks whether the signed-in member has to give consent again, and tells the repermission view
 * which way to go. The constructor builds the service from the authorised connector's Retrofit and
 * fixes the member id from the application. loadStatus therefore always asks about the member who
 * was signed in when the presenter was created. Each loadStatus call starts a new status request,
 * whose outcome ends in one of the view's three callbacks.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.model.ApiMemberConsentRequired;
import com.t101.android3.recon.presenters.viewContracts.RepermissionView;
import com.t101.android3.recon.repositories.interfaces.IRepermissionPresenter;
import com.t101.android3.recon.repositories.interfaces.IRepermissionService;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RepermissionPresenter implements IRepermissionPresenter {
    private final RepermissionView view;
    private final IRepermissionService service;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final int memberId;
    private Subscription statusSubscription;

    public RepermissionPresenter(RepermissionView view) {
        this.view = view;
        T101Application application = T101Application.getInstance();
        service = application.obtainConnector(AuthorisedConnector.class, 1).getRetrofit().create(IRepermissionService.class);
        memberId = application.getProfileId();
    }

    @Override
    public void loadStatus() {
        // With no service, nothing is requested and the view gets no callback.
        if (service == null) return;

        if (subscriptions.hasSubscriptions()) {
            subscriptions.remove(statusSubscription);
        }

        // Runs on the io scheduler and delivers on the main thread; the new subscription replaces
        // statusSubscription.
        statusSubscription = service
                .get(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiMemberConsentRequired>>() {
                        @Override
                        public void call(Response<ApiMemberConsentRequired> response) {
                            // Retrofit leaves body() null for a non-success response, so the
                            // consent flag is only read on the success path.
                            ApiMemberConsentRequired requiredResponse = response.body();
                            if (view == null) return;

                            // A success that needs repermission calls onRepermissionRequired. Any
                            // other success, including an empty body, calls onRepermissionNotNeeded. A
                            // non-success response calls onStatusCheckFailed.
                            if (response.isSuccessful() && requiredResponse != null &&
                                    requiredResponse.isRepermissionNeeded()) {
                                view.onRepermissionRequired();
                            } else if (response.isSuccessful()) {
                                view.onRepermissionNotNeeded();
                            } else {
                                view.onStatusCheckFailed();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            // A network failure is handled like "no repermission needed" and goes
                            // straight to onRepermissionNotNeeded.
                            view.onRepermissionNotNeeded();
                        }
                    });
    }
}
