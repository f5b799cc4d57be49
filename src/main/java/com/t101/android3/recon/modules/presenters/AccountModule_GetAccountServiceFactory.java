/*
 * Provider for IApiAccountService that calls AccountModule.accountService on each get, through
 * provideInstance and provideAccountService, and rejects a null result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IApiAccountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_GetAccountServiceFactory implements Provider<IApiAccountService> {
  /**
   * The module holding the HttpConnector whose Retrofit builds each service.
   */
  private AccountModule module;

  public AccountModule_GetAccountServiceFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public IApiAccountService get() {
    return provideInstance(module);
  }

  public static IApiAccountService provideInstance(AccountModule module) {
    return provideAccountService(module);
  }

  public static IApiAccountService provideAccountService(AccountModule instance) {
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.accountService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
