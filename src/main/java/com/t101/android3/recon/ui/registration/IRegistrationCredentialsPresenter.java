/*
 * Contract for the presenter of the credentials step. A view is attached, and the sessions,
 * single-use token, validation and installation id collaborators plus an error feedback provider
 * are injected through setters. Callers then validate the credentials alone or together with the
 * location and member details view models.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.connectors.interfaces.IAppInstallationIdCache;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationValidationService;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.ISingleUseTokenService;

public interface IRegistrationCredentialsPresenter
{
  void attachView(RegistrationCredentialsView view);

  boolean validateCredentials(RegistrationCredentialsViewModel viewModel);

  /**
   * Returns one boolean verdict over the view models of all three registration steps at once.
   */
  boolean validateAll(RegistrationCredentialsViewModel credentialsViewModel,
                      RegistrationLocationViewModel locationViewModel,
                      RegistrationMemberDetailsViewModel detailsViewModel);

  long getValidationDelayMillis();

  void setErrorFeedbackProvider(IErrorFeedbackProvider errorFeedbackProvider);

  void setSessionsService(ISessionsService connector);

  void setSingleUseTokenService(ISingleUseTokenService service);

  void setValidationService(IRegistrationValidationService validationService);

  void setInstallationIdCache(IAppInstallationIdCache cache);
}
