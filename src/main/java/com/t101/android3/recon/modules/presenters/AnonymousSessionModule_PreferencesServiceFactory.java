/*
 * Provider for IPreferencesService that returns AnonymousSessionModule.preferencesService on each
 * get, through two static helpers, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IPreferencesService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_PreferencesServiceFactory implements Provider<IPreferencesService> {
  /**
   * The module consulted on every get; it is set in the constructor.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_PreferencesServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public IPreferencesService get() {
    return provideInstance(module);
  }

  public static IPreferencesService provideInstance(AnonymousSessionModule module) {
    return providePreferencesService(module);
  }

  public static IPreferencesService providePreferencesService(AnonymousSessionModule instance) {
    // Throws NullPointerException with this message if preferencesService returns null.
    return Preconditions.checkNotNull(instance.preferencesService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
