/*
 * Fetches one page of the event list and hands it to an EventsListViewContract, running the
 * request on the io scheduler and delivering on the main thread. fetchEvents is the one place the
 * request is built, so a subclass can override it to change the source while refresh keeps the
 * threading and error handling. attachView passes the last list subscription to
 * unsubscribeQuietly.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerEventsComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiEventListItem;
import com.t101.android3.recon.modules.presenters.EventsModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EventsListViewContract;
import com.t101.android3.recon.repositories.services.IEventService;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventsPresenter extends RecyclerViewPresenter {

  IEventService eventService;

  private Subscription listSubscription;

  @Override
  public void attachView(BasicViewContract view) {
    super.attachView(view);
    unsubscribeQuietly(listSubscription);
  }

  @Override
  public void refresh(int page) {
    // Each call replaces listSubscription with no guard, so calling refresh twice starts two
    // requests and keeps only the second subscription.
    listSubscription = fetchEvents(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<ArrayList<ApiEventListItem>>>() {
              @Override
              public void call(Response<ArrayList<ApiEventListItem>> response) {
                if (getView() == null) {
                  return;
                }
                // A non-2xx reply still arrives in this callback and is turned into an error
                // carrying its code, body and message.
                if (!response.isSuccessful()) {
                  getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                  return;
                }

                getView().showEvents(response.body());
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                if (getView() == null) {
                  return;
                }
                getView().showError(new RestApiException(throwable));
              }
            });
  }

  protected Single<Response<ArrayList<ApiEventListItem>>> fetchEvents(int page) {
    // The page size comes from the inherited getPageSize; the page number is passed through
    // unchanged.
    return eventService.getEventList(page, getPageSize(), false);
  }

  @Override
  public EventsListViewContract getView() {
    return (EventsListViewContract) super.getView();
  }

  @Override
  public void injectDependencies() {
    DaggerEventsComponent.builder().eventsModule(new EventsModule()).build().inject(this);
  }
}
