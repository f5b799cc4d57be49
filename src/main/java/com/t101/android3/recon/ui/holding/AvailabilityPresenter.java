/*
 * Asks the heartbeat service whether the server responds. The request is subscribed on one
 * scheduler and delivered on another, both injected through public fields. A successful response
 * reports availability and unsubscribes all requests. Errors and unsuccessful responses are
 * dropped, so the callback hears nothing for them.
 */
package com.t101.android3.recon.ui.holding;

import com.t101.android3.recon.services.IHeartBeatService;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AvailabilityPresenter implements IAvailabilityPresenter {

	public IHeartBeatService heartBeatService;

	public Scheduler subscribeScheduler;

	public Scheduler observeScheduler;

	private final CompositeSubscription subscriptions = new CompositeSubscription();

	private void onResponse(OnResponseAvail callback, Response response) {
		if (callback == null)
			return;
		if (!response.isSuccessful())
			return;

		callback.onAvailable(true);
		// Once unsubscribed, the composite also unsubscribes anything added later, so later
		// requests on this presenter are cancelled.
		subscriptions.unsubscribe();
	}

	@Override
	public void requestAvailability(OnResponseAvail callback) {
		if (heartBeatService == null)
			return;

		Observable<? extends Response> request = heartBeatService.get().toObservable()
			.subscribeOn(subscribeScheduler)
			.observeOn(observeScheduler);
		Subscription subscription = request.subscribe(response -> onResponse(callback, response), throwable -> { });
		subscriptions.add(subscription);
	}
}
