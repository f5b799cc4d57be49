/*
 * Loads the signed-in account for the email verification screen and reports the outcome. Its
 * collaborators arrive through setters, which the fragment calls in onAttach before any
 * loadAccount call: the view, both schedulers, the error feedback provider and the account
 * service. loadAccount runs getAccount on the subscribe scheduler and delivers the result on the
 * observe scheduler to onAccountResponse or onAccountError. A successful body goes to the view,
 * and anything else becomes a RestApiException for the feedback provider.
 */
package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class VerifyEmailPresenter    implements IVerifyEmailPresenter
{
  private VerifyEmailView view;

  private Scheduler subscribeScheduler;
  private Scheduler observeScheduler;
  private IErrorFeedbackProvider errorFeedbackProvider;

  private IApiAccountService accountService;

  private CompositeSubscription subscriptions = new CompositeSubscription();
  private Subscription accountSubscription;

  @Override
  public void attachView(VerifyEmailView view)
  {
    this.view = view;
  }

  @Override
  public void loadAccount()
  {
    // Without a service, no request is made and the view is never called back.
    if (accountService == null) {
      return;
    }
    if (subscriptions.hasSubscriptions()) {
      subscriptions.remove(accountSubscription);
    }

    // A new call replaces this reference with the request it has just started.
    accountSubscription = accountService.getAccount()
                              .subscribeOn(subscribeScheduler)
                              .observeOn(observeScheduler)
                              .subscribe(response -> onAccountResponse(response), error -> onAccountError(error));
  }

  @Override
  public void setAccountService(IApiAccountService service)
  {
    accountService = service;
  }

  @Override
  public void setErrorFeedbackProvider(IErrorFeedbackProvider provider)
  {
    errorFeedbackProvider = provider;
  }

  @Override
  public void setObserveScheduler(Scheduler scheduler)
  {
    observeScheduler = scheduler;
  }

  @Override
  public void setSubscribeScheduler(Scheduler scheduler)
  {
    subscribeScheduler = scheduler;
  }

  private void onAccountResponse(Response response)
  {
    // A non-2xx status arrives here as a response rather than in onAccountError, so it is turned
    // into a RestApiException below.
    if (response.isSuccessful()) {
      if (view != null) {
        view.onAccountLoaded((ApiAccount) response.body());
      }
      return;
    }
    if (errorFeedbackProvider == null) {
      return;
    }
    errorFeedbackProvider.showError(new RestApiException(response));
  }

  private void onAccountError(Throwable error)
  {
    if (errorFeedbackProvider == null) {
      return;
    }
    errorFeedbackProvider.showError(new RestApiException(error));
  }
}
