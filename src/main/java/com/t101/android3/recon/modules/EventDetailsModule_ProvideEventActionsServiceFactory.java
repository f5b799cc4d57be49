/*
 * Provider for IEventActionsApiService. get forwards to the static provideInstance, which calls
 * EventDetailsModule.eventActionsService and checks the result for null. The static methods let
 * callers get a service from a module without creating a factory.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.repositories.services.IEventActionsApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideEventActionsServiceFactory implements Provider<IEventActionsApiService> {
  private EventDetailsModule module;

  public EventDetailsModule_ProvideEventActionsServiceFactory(EventDetailsModule module) {
    this.module = module;
  }

  /**
   * Static alternative to the constructor that returns a new factory on each call.
   */
  public static EventDetailsModule_ProvideEventActionsServiceFactory create(EventDetailsModule module) {
    return new EventDetailsModule_ProvideEventActionsServiceFactory(module);
  }

  @Override
  public IEventActionsApiService get() {
    return provideInstance(module);
  }

  public static IEventActionsApiService provideInstance(EventDetailsModule module) {
    return provideEventActionsService(module);
  }

  public static IEventActionsApiService provideEventActionsService(EventDetailsModule instance) {
    // Throws NullPointerException with this message if eventActionsService returns null.
    return Preconditions.checkNotNull(instance.eventActionsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
