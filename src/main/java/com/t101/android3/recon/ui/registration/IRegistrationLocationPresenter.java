/*
 * Contract for the location step's presenter. Schedulers, an error feedback provider, the location
 * service and a view are set, after which searchLocations can start a query.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.IGeoPlanetLocationService;

import rx.Scheduler;

public interface IRegistrationLocationPresenter
{
  void setObserveScheduler(Scheduler observeScheduler);

  void setSubscribeScheduler(Scheduler subscribeScheduler);

  void setErrorFeedbackProvider(IErrorFeedbackProvider feedbackProvider);

  void setLocationService(IGeoPlanetLocationService service);

  /**
   * Starts a search for the query; returns whether a request was started.
   */
  boolean searchLocations(String query);

  void attachView(RegistrationLocationView view);
}
