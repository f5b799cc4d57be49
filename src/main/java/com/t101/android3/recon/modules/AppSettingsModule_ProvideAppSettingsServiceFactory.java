/*
 * Provider for IAppSettingsService that calls AppSettingsModule.appSettingsService on every get,
 * through provideInstance and provideAppSettingsService, and fails on a null result.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.repositories.services.IAppSettingsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsModule_ProvideAppSettingsServiceFactory implements Provider<IAppSettingsService> {
  /**
   * The module that builds each service; it is set only in the constructor.
   */
  private AppSettingsModule module;

  public AppSettingsModule_ProvideAppSettingsServiceFactory(AppSettingsModule module) {
    this.module = module;
  }

  @Override
  public IAppSettingsService get() {
    return provideInstance(module);
  }

  public static IAppSettingsService provideInstance(AppSettingsModule module) {
    return provideAppSettingsService(module);
  }

  public static IAppSettingsService provideAppSettingsService(AppSettingsModule instance) {
    // A null from the module is reported here as a NullPointerException carrying this message,
    // instead of failing later where the service is used.
    return Preconditions.checkNotNull(instance.appSettingsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
