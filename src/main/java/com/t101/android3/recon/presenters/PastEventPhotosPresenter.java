/*
 * Loads one event's header and its photo list as two separate requests, each running on the io
 * scheduler with results delivered on the Android main thread. Neither request waits for the
 * other, so the view may get the photos before the header. Both report HTTP failures and thrown
 * errors through showError wrapped in a RestApiException, and each callback returns early once the
 * view is detached. attachView cancels both subscriptions so that results started for an earlier
 * view are dropped. The services are set by the Dagger component in injectDependencies, which must
 * run before loadEvent or loadPhotos.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerPastEventPhotosComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.modules.presenters.EventsModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.PastEventPhotosViewContract;
import com.t101.android3.recon.repositories.services.IEventService;
import com.t101.android3.recon.repositories.services.IPastEventPhotosService;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PastEventPhotosPresenter extends T101Presenter {

    /**
     * Package-private so the generated members injector in this package can set both services.
     */
    IEventService eventService;
    IPastEventPhotosService photosService;

    private Subscription eventSubscription;
    private Subscription photosSubscription;

    @Override public void attachView(BasicViewContract view) {
        super.attachView(view);
        // Cancelling here stops a result fetched for a previous view from reaching the new one.
        unsubscribeQuietly(eventSubscription);
        unsubscribeQuietly(photosSubscription);
    }

    public void loadEvent(int id){
        // The event id is passed straight to the service; a non-successful response ends with
        // showError and never shows a header.
        eventSubscription = eventService.get(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ApiEvent>>() {
            @Override
            public void call(Response<ApiEvent> response) {
                if (getView() == null) return;
                if (!response.isSuccessful()) {
                    getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                    return;
                }

                // Reached only for a 2xx response, which is the only case where the body is given
                // to the view.
                getView().showEventHeader(response.body());

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getView() == null) return;
                getView().showError(new RestApiException(throwable));
            }
        });
    }

    public void loadPhotos(int eventId){
        // Photos are fetched by event id with their own subscription, so cancelling or failing one
        // request does not affect the other.
        photosSubscription = photosService.get(eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ArrayList<ApiEventPhoto>>>() {
            @Override
            public void call(Response<ArrayList<ApiEventPhoto>> response) {
                if (getView() == null) return;
                if (!response.isSuccessful()) {
                    getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                    return;
                }

                getView().showPhotos(response.body());

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getView() == null) return;
                getView().showError(new RestApiException(throwable));
            }
        });
    }

    /**
     * Throws ClassCastException if the attached view does not implement
     * PastEventPhotosViewContract.
     */
    @Override public PastEventPhotosViewContract getView(){
        return (PastEventPhotosViewContract)super.getView();
    }

    @Override public void injectDependencies() {
        DaggerPastEventPhotosComponent.builder().eventsModule(new EventsModule()).build().inject(this);
    }
}
