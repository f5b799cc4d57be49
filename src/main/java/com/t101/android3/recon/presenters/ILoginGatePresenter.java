package com.t101.android3.recon.presenters;

import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.viewContracts.LoginView;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;

import rx.Scheduler;

/**
 * Contract for the presenter behind the login gate.
 */
public interface ILoginGatePresenter {
  /**
   * Both schedulers must be set before validateSession or requestToken subscribe, because they are
   * passed to subscribeOn and observeOn.
   */
  void setMainScheduler(Scheduler mainScheduler);

  void setIoScheduler(Scheduler ioScheduler);

  void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider);

  void setSessionsService(ISessionsService sessionsService);

  void setSingleUseTokenService(ISingleUseTokenService singleUseTokenService);

  /**
   * Validates an existing session and reports the result to the view.
   */
  void validateSession(ApiSession session);

  /**
   * Fetches a single-use token first, then authenticates with it.
   */
  void requestToken(LoginViewModel toAuthenticate);

  void setView(LoginView view);
}
