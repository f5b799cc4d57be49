/*
 * Loads, creates and updates one travel plan through an injected service and reports each outcome
 * to a TravelPlanViewContract view. Each request runs on the io scheduler and delivers its result
 * on the Android main thread. Loads and saves each keep their own Subscription, so a second
 * request of the same kind is ignored while the first is active. attachView passes every stored
 * subscription to unsubscribeQuietly, and every callback returns early when no view is attached.
 * injectDependencies must run before loadTravelPlan or savePlan, because both read
 * travelPlanService.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerTravelPlansComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiTravelPlan;
import com.t101.android3.recon.modules.presenters.TravelPlansModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanViewContract;
import com.t101.android3.recon.repositories.services.ITravelPlanService;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TravelPlansPresenter extends T101Presenter {

    /**
     * Package-private so TravelPlansPresenter_MembersInjector can assign it; it stays null until
     * injectDependencies has run.
     */
    ITravelPlanService travelPlanService;


    private Subscription loadSubscription;
    private Subscription saveSubscription;
    private Subscription otherSubscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        unsubscribeQuietly(loadSubscription);
        unsubscribeQuietly(otherSubscription);
        unsubscribeQuietly(saveSubscription);
    }

    public void loadTravelPlan(int id) {
        // Returning here means repeated taps reuse the request already in flight instead of
        // stacking duplicate loads.
        if (isActive(loadSubscription)) {
            return; // a request is active
        }

        // Retrofit delivers HTTP error statuses as a Response with isSuccessful false to the first
        // callback. Only transport or parsing failures reach the Throwable callback, and both
        // paths end in showTravelPlanError.
        loadSubscription = travelPlanService.get(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiTravelPlan>>() {
                    @Override
                    public void call(Response<ApiTravelPlan> apiPlanResponse) {
                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        if (!apiPlanResponse.isSuccessful()) {
                            getView().showTravelPlanError(new RestApiException(apiPlanResponse));
                        } else {
                            getView().showTravelPlan(apiPlanResponse.body());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        getView().showTravelPlanError(new RestApiException(throwable));
                    }
                });
    }

    /**
     * Narrows the base view type; an attached view that does not implement TravelPlanViewContract
     * causes a ClassCastException here.
     */
    @Override
    public TravelPlanViewContract getView() {
        return (TravelPlanViewContract)super.getView();
    }

    public void savePlan(ApiTravelPlan plan) {

        if (isActive(saveSubscription)) {
            return; // a request is in progress
        }

        Single<Response<ApiTravelPlan>> request;

        // plan must be non-null, since its id is read. An id below 1 means the plan has no server
        // record yet: id 0 goes to createTravelPlan, and id 7 goes to updateTravelPlan.
        if (plan.id < 1) {
            request = travelPlanService.createTravelPlan(plan);
        } else {
            request = travelPlanService.updateTravelPlan(plan);
        }

        saveSubscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiTravelPlan>>() {
                    @Override
                    public void call(Response<ApiTravelPlan> apiPlanResponse) {
                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        if (!apiPlanResponse.isSuccessful()) {
                            getView().showTravelPlanError(new RestApiException(apiPlanResponse));
                        } else {
                            // On success the view is closed; the saved plan in the response body
                            // is not read.
                            getView().closeTravelPlan();
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        getView().showTravelPlanError(new RestApiException(throwable));
                    }
                });

    }

    @Override
    public void injectDependencies() {
        // Each call builds a fresh component with a new TravelPlansModule and hands this presenter
        // to injectPlans, which supplies travelPlanService.
        DaggerTravelPlansComponent
                .builder()
                .travelPlansModule(new TravelPlansModule())
                .build()
                .injectPlans(this);
    }
}
