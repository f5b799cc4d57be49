/*
 * Exposes AppSettingsModule.appSettingsCache as a javax.inject Provider. get passes through
 * provideInstance to provideAppSettingsCache, which calls the module and rejects a null result.
 * Nothing is cached here, so each get asks the module again.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsModule_ProvideAppSettingsCacheFactory implements Provider<LocalCacheProvider<ApiAppSettings>> {
  /**
   * The module whose appSettingsCache method supplies every value; it is fixed at construction.
   */
  private final AppSettingsModule module;

  public AppSettingsModule_ProvideAppSettingsCacheFactory(AppSettingsModule module) {
    this.module = module;
  }

  @Override
  public LocalCacheProvider<ApiAppSettings> get() {
    return provideInstance(module);
  }

  public static LocalCacheProvider<ApiAppSettings> provideInstance(AppSettingsModule module) {
    return provideAppSettingsCache(module);
  }

  /**
   * Static shorthand for the constructor that returns a new factory each time.
   */
  public static AppSettingsModule_ProvideAppSettingsCacheFactory create(AppSettingsModule module) {
    return new AppSettingsModule_ProvideAppSettingsCacheFactory(module);
  }

  public static LocalCacheProvider<ApiAppSettings> provideAppSettingsCache(AppSettingsModule instance) {
    // Because the provides method is not marked @Nullable, checkNotNull throws
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.appSettingsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
