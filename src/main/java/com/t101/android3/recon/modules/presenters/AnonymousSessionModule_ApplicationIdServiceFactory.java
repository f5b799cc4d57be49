/*
 * Provider for IApplicationIdService. Each get calls AnonymousSessionModule.applicationIdService,
 * which constructs a new AppInstallationIdService, and null-checks what comes back.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.services.interfaces.IApplicationIdService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_ApplicationIdServiceFactory implements Provider<IApplicationIdService> {
  /**
   * The module whose connector and application caches feed each service it builds.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_ApplicationIdServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public IApplicationIdService get() {
    return provideInstance(module);
  }

  public static IApplicationIdService provideInstance(AnonymousSessionModule module) {
    return provideApplicationIdService(module);
  }

  public static IApplicationIdService provideApplicationIdService(AnonymousSessionModule instance) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.applicationIdService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
