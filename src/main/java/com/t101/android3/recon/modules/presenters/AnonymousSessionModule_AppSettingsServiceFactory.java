/*
 * Provider for IAppSettingsService backed by AnonymousSessionModule, so the service comes from
 * that module's connector rather than getApiRetrofit. get calls the module each time and
 * null-checks the result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IAppSettingsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_AppSettingsServiceFactory implements Provider<IAppSettingsService> {
  private AnonymousSessionModule module;

  public AnonymousSessionModule_AppSettingsServiceFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public IAppSettingsService get() {
    return provideInstance(module);
  }

  public static IAppSettingsService provideInstance(AnonymousSessionModule module) {
    return provideAppSettingsService(module);
  }

  public static IAppSettingsService provideAppSettingsService(AnonymousSessionModule instance) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.appSettingsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
