/*
 * Static setters, one for each injected field of UpdateAccountPresenter, and each assigns the
 * given value directly. Because they take the base type, the same setters serve every subclass,
 * such as UpdatePasswordPresenter and UpdateUsernamePresenter.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.repositories.services.ISessionsService;

public final class UpdateAccountPresenter_MembersInjector {

  public static void injectAccountService(
      UpdateAccountPresenter instance, IApiAccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectSessionsService(
      UpdateAccountPresenter instance, ISessionsService sessionsService) {
    instance.sessionsService = sessionsService;
  }

  public static void injectSessionCache(
      UpdateAccountPresenter instance, LocalCacheProvider<ApiSession> sessionCache) {
    instance.sessionCache = sessionCache;
  }
}
