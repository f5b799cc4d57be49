/*
 * Provider for IOnlineMemberCountService. get calls provideInstance, which calls
 * provideOnlineMemberCountService, which asks AnonymousSessionModule.onlineMemberCountService and
 * null-checks the result. The static create and provideOnlineMemberCountService let callers build
 * a factory or a service without using the constructor.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IOnlineMemberCountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_OnlineMemberCountServiceFactory implements Provider<IOnlineMemberCountService> {
  private final AnonymousSessionModule module;

  public AnonymousSessionModule_OnlineMemberCountServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public IOnlineMemberCountService get() {
    return provideInstance(module);
  }

  /**
   * Returns a new factory on each call and keeps no registry.
   */
  public static AnonymousSessionModule_OnlineMemberCountServiceFactory create(AnonymousSessionModule module) {
    return new AnonymousSessionModule_OnlineMemberCountServiceFactory(module);
  }

  public static IOnlineMemberCountService provideInstance(AnonymousSessionModule module) {
    return provideOnlineMemberCountService(module);
  }

  public static IOnlineMemberCountService provideOnlineMemberCountService(AnonymousSessionModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.onlineMemberCountService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
