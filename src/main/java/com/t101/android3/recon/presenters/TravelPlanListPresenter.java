/*
 * Lists and deletes the user's travel plans through an injected ITravelPlanService and delivers
 * each result to a TravelPlanListViewContract on the main thread. Each operation keeps its own
 * Subscription, so a repeat call is ignored while the previous one is in flight, and attachView
 * cancels both. Replies are dropped once the weakly held view is gone; failed replies and thrown
 * errors are shown through showError as a RestApiException.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerTravelPlansComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiTravelPlanListItem;
import com.t101.android3.recon.modules.presenters.TravelPlansModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.TravelPlanListViewContract;
import com.t101.android3.recon.repositories.services.ITravelPlanService;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TravelPlanListPresenter extends T101Presenter {

    private Subscription deleteSubscription;
    private Subscription listSubscription;
    /**
     * Package-private so the member injector can assign it.
     */
    ITravelPlanService travelPlanService;

    @Override
    public void attachView(BasicViewContract viewContract) {
        super.attachView(viewContract);
        unsubscribeQuietly(deleteSubscription);
        unsubscribeQuietly(listSubscription);
    }

    /**
     * A null item, or a delete that is already running, makes the call do nothing; on success the
     * same item is passed back to the view through updateTravelPlan.
     */
    public void deleteTravelPlan(final ApiTravelPlanListItem item) {
        if (isActive(deleteSubscription) || item == null)
            return;

        deleteSubscription = travelPlanService.deleteTravelPlan(item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<Void>>() {
                            @Override
                            public void call(Response<Void> response) {
                                if (getView() == null)
                                    return;

                                if (response.isSuccessful()) {
                                    getView().updateTravelPlan(item);
                                } else {
                                    getView().showError(new RestApiException(response));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null)
                                    return;

                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    /**
     * pageOffset goes to the service unchanged. The page size is 50 unless app settings are
     * available, so loadTravelPlans(2) without settings asks for offset 2 with 50 items, and with
     * settings whose pageSize is 20 it asks for 20.
     */
    public void loadTravelPlans(int pageOffset) {
        if (isActive(listSubscription))
            return;

        int pageSize = 50;

        // getAppSettings comes from the base class, which reads the settings from the bound view
        // and keeps them.
        if (getAppSettings() != null)
            pageSize = getAppSettings().pageSize;

        listSubscription = travelPlanService.getTravelPlanList(pageOffset, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ArrayList<ApiTravelPlanListItem>>>() {
                            @Override
                            public void call(Response<ArrayList<ApiTravelPlanListItem>> response) {
                                if (getView() == null)
                                    return;

                                if (response.isSuccessful()) {
                                    getView().showTravelPlans(response.body());
                                } else {
                                    getView().showError(new RestApiException(response));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null)
                                    return;

                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    /**
     * The bound view must implement TravelPlanListViewContract, or this cast throws a
     * ClassCastException.
     */
    @Override
    public TravelPlanListViewContract getView() {
        return (TravelPlanListViewContract) super.getView();
    }

    /**
     * No connector listener is registered here; the component only injects the travel plan service
     * through injectList.
     */
    @Override
    public void injectDependencies() {
        DaggerTravelPlansComponent.builder()
                .travelPlansModule(new TravelPlansModule())
                .build()
                .injectList(this);
    }
}
