/*
 * Drives login in two network steps: requestToken asks for a single-use token, and on success
 * authenticate sends credentials plus that token to the sessions service, while validateSession
 * checks an existing session instead. Every request subscribes on ioScheduler and observes on
 * mainScheduler, so the setters must run before any request. Session results from both paths go
 * through onSessionResponse to the view, and failures go to errorFeedbackProvider only when one is
 * set. Each request keeps its latest subscription in its own field.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.model.ApiAuthentication;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiSingleUseToken;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.viewContracts.LoginView;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginGatePresenter implements ILoginGatePresenter {
  private Scheduler mainScheduler;
  private Scheduler ioScheduler;
  private IErrorFeedbackProvider errorFeedbackProvider;
  private ISessionsService sessionsService;
  private ISingleUseTokenService singleUseTokenService;
  private LoginView view;
  private Subscription sessionSubscription;
  private Subscription authSubscription;
  private Subscription tokenSubscription;
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Reached only from onTokenResponse after a successful token reply.
   */
  private void authenticate(LoginViewModel toAuthenticate, String verificationToken) {
    if (subscriptions.hasSubscriptions()) {
      subscriptions.remove(authSubscription);
    }
    ApiAuthentication apiAuthentication = buildAuthentication(toAuthenticate);
    // The token is added after building because buildAuthentication knows only the login form.
    apiAuthentication.verificationToken = verificationToken;

    authSubscription = sessionsService.authenticate(apiAuthentication)
      .subscribeOn(ioScheduler)
      .observeOn(mainScheduler)
      .subscribe(response -> onSessionResponse(response), throwable -> onAuthError(throwable));
  }

  /**
   * installationId stays unset when the cache has no identifier.
   */
  private ApiAuthentication buildAuthentication(LoginViewModel loginViewModel) {
    ApiAuthentication apiAuthentication = new ApiAuthentication();
    T101Application application = T101Application.getInstance();
    ApiApplicationIdentifier cachedId = application.getApplicationIdentifierCache().get();
    if (cachedId != null) {
      // The numeric id is sent as text, for example 42 becomes "42".
      apiAuthentication.installationId = String.valueOf(cachedId.id);
    }
    apiAuthentication.email = loginViewModel.getEmail();
    apiAuthentication.password = loginViewModel.getPassword();
    apiAuthentication.gmtOffset = application.getTimeZoneOffsetHours();
    return apiAuthentication;
  }

  private void onTokenResponse(LoginViewModel toAuthenticate, Response<ApiSingleUseToken> response) {
    if (response.isSuccessful()) {
      authenticate(toAuthenticate, response.body().token);
    } else if (errorFeedbackProvider != null) {
      errorFeedbackProvider.showError(new RestApiException(response));
    }
  }

  private void onTokenError(Throwable throwable) {
    if (errorFeedbackProvider != null) {
      errorFeedbackProvider.showError(new RestApiException(throwable));
    }
  }

  private void onAuthError(Throwable throwable) {
    if (errorFeedbackProvider == null) { return; }
    errorFeedbackProvider.showError(new RestApiException(throwable));
  }

  private void onSessionError(Throwable throwable) {
    if (errorFeedbackProvider == null) { return; }
    errorFeedbackProvider.showError(new RestApiException(throwable));
  }

  /**
   * Shared by validateSession and authenticate, so both paths end in showSession or
   * showLoginError.
   */
  private void onSessionResponse(Response<ApiSession> response) {
    // Returning here skips the feedback provider too, so a failed reply with no view attached
    // produces no feedback.
    if (view == null) {
      return;
    }
    if (response.isSuccessful()) {
      view.showSession(response.body());
    } else {
      view.showLoginError();
      if (errorFeedbackProvider == null) { return;}
      errorFeedbackProvider.showError(new RestApiException(response));
    }
  }

  @Override
  public void setMainScheduler(Scheduler mainScheduler) {
    this.mainScheduler = mainScheduler;
  }

  @Override
  public void setIoScheduler(Scheduler ioScheduler) {
    this.ioScheduler = ioScheduler;
  }

  @Override
  public void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider) {
    this.errorFeedbackProvider = errorFeedbackProvider;
  }

  @Override
  public void setSessionsService(ISessionsService sessionsService) {
    this.sessionsService = sessionsService;
  }

  @Override
  public void setSingleUseTokenService(ISingleUseTokenService singleUseTokenService) {
    this.singleUseTokenService = singleUseTokenService;
  }

  @Override
  public void validateSession(ApiSession session) {
    // Without a service the call returns with no callback of any kind.
    if (sessionsService == null) {
      return;
    }
    if (subscriptions.hasSubscriptions()) {
      subscriptions.remove(sessionSubscription);
    }
    sessionSubscription = sessionsService.validateSession(session)
      .subscribeOn(ioScheduler)
      .observeOn(mainScheduler)
      .subscribe(response -> onSessionResponse(response), throwable -> onSessionError(throwable));
  }

  @Override
  public void requestToken(LoginViewModel toAuthenticate) {
    // Both services are needed because a successful token reply goes on to authenticate through
    // sessionsService.
    if (sessionsService == null || singleUseTokenService == null) {
      return;
    }
    if (subscriptions.hasSubscriptions()) {
      subscriptions.remove(tokenSubscription);
    }

    // toAuthenticate is captured by the lambda and forwarded to authenticate once the token
    // arrives.
    tokenSubscription = singleUseTokenService.createSingleUseToken()
      .subscribeOn(ioScheduler)
      .observeOn(mainScheduler)
      .subscribe(
        response -> onTokenResponse(toAuthenticate, response),
        throwable -> onTokenError(throwable)
      );
  }

  @Override
  public void setView(LoginView view) {
    this.view = view;
  }
}
