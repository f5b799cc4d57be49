/*
 * Provider for ISessionsService that calls AnonymousSessionModule.sessionsService on every get,
 * through provideInstance and provideSessionsService, and null-checks the result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.ISessionsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_SessionsServiceFactory implements Provider<ISessionsService> {
  /**
   * The module whose connector's Retrofit builds each service.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_SessionsServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public ISessionsService get() {
    return provideInstance(module);
  }

  public static ISessionsService provideInstance(AnonymousSessionModule module) {
    return provideSessionsService(module);
  }

  public static ISessionsService provideSessionsService(AnonymousSessionModule instance) {
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sessionsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
