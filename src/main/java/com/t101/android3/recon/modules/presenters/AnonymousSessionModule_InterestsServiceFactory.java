/*
 * Provider for IInterestsService that forwards each get to
 * AnonymousSessionModule.interestsService, through provideInstance and provideInterestsService,
 * and fails on null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IInterestsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_InterestsServiceFactory implements Provider<IInterestsService> {
  /**
   * Set once in the constructor and read on every get.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_InterestsServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public IInterestsService get() {
    return provideInstance(module);
  }

  public static IInterestsService provideInstance(AnonymousSessionModule module) {
    return provideInterestsService(module);
  }

  public static IInterestsService provideInterestsService(AnonymousSessionModule instance) {
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.interestsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
