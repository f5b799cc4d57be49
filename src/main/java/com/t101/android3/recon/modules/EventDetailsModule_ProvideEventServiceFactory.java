/*
 * Provider that returns the result of EventDetailsModule.eventService on every get, caching
 * nothing, and fails fast if the module returns null.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.repositories.services.IEventService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_ProvideEventServiceFactory implements Provider<IEventService> {
  /**
   * The module consulted on every get; it is set only in the constructor.
   */
  private EventDetailsModule module;

  public EventDetailsModule_ProvideEventServiceFactory(EventDetailsModule module) {
    this.module = module;
  }

  @Override
  public IEventService get() {
    return provideInstance(module);
  }

  public static IEventService provideInstance(EventDetailsModule module) {
    return provideEventService(module);
  }

  public static IEventService provideEventService(EventDetailsModule instance) {
    // A null return stops here with a NullPointerException that states the non-@Nullable rule.
    return Preconditions.checkNotNull(instance.eventService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
