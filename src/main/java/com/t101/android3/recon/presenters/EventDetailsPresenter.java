/*
 * Loads one event and sends RSVP changes for it, each as a Retrofit call run on the io scheduler
 * with the result delivered on the Android main thread to an EventDetailsViewContract. Both
 * subscriptions are kept in fields so attachView can pass them to unsubscribeQuietly, and
 * attachView also clears the loading flag. loadEvent uses that flag to drop repeat requests until
 * the current one answers; rsvpEvent has no such guard. The services are filled in by the Dagger
 * component built in injectDependencies.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerEventDetailsComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.modules.EventDetailsModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EventDetailsViewContract;
import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IEventService;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventDetailsPresenter extends T101Presenter {

  /**
   * Package-private so that EventDetailsPresenter_MembersInjector, in the same package, can assign
   * it.
   */
  IEventService eventService;

  IEventActionsApiService eventActionsApiService;

  private Subscription eventSubscription;
  private Subscription eventDetailsSubscription;

  /**
   * Set by loadEvent before it subscribes, and cleared by either of its callbacks or by
   * attachView.
   */
  private boolean loading = false;

  @Override
  public void attachView(BasicViewContract view) {
    super.attachView(view);
    unsubscribeQuietly(eventSubscription);
    unsubscribeQuietly(eventDetailsSubscription);
    loading = false;
  }

  @Override
  public EventDetailsViewContract getView() {
    // A non-null view of another type makes this cast throw ClassCastException.
    return (EventDetailsViewContract) super.getView();
  }

  public void loadEvent(final int eventId) {
    // Skip the request while a previous one is still running
    if (loading) {
      return;
    }
    loading = true;

    eventDetailsSubscription = eventService.get(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<ApiEvent>>() {
              @Override
              public void call(Response<ApiEvent> response) {
                // Cleared before the view check, so an answer that arrives with no view attached
                // still lets the next loadEvent run.
                loading = false;

                if (getView() == null) {
                  return;
                }
                // Retrofit hands non-2xx replies to this success callback; a 404, for example,
                // reaches showLoadError with code 404 and the error body.
                if (!response.isSuccessful()) {
                  getView().showLoadError(new RestApiException(response.code(), response.errorBody(), response.message()));
                  return;
                }

                getView().showEvent(response.body());
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // Failures such as network errors arrive here instead of as a Response.
                loading = false;
                if (getView() == null) {
                  return;
                }
                getView().showLoadError(new RestApiException(throwable));
              }
            });
  }

  public void rsvpEvent(final int eventId, final boolean attending) {
    // The service takes the flag first and the id second, the reverse of this method's parameters.
    eventSubscription = eventActionsApiService.setAttendingEvent(attending, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<ResponseBody>>() {
              @Override
              public void call(Response<ResponseBody> response) {
                if (getView() == null) {
                  return;
                }

                if (!response.isSuccessful()) {
                  getView().showLoadError(new RestApiException(response.code(), response.errorBody(), response.message()));
                  return;
                }

                // The view is updated only after the server accepts the change, using the eventId
                // and attending values captured from the call.
                getView().setAttending(eventId, attending);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                if (getView() == null) {
                  return;
                }

                getView().showLoadError(new RestApiException(throwable));
              }
            });
  }

  @Override
  public void injectDependencies() {
    DaggerEventDetailsComponent.builder().eventDetailsModule(new EventDetailsModule()).build().inject(this);
  }
}
