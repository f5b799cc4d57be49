/*
 * Provider for LocalCacheProvider<ApiAppSettings> that returns
 * AnonymousSessionModule.appSettingsCache on each get, through provideInstance and
 * provideAppSettingsCache, without caching anything itself.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_AppSettingsCacheFactory implements Provider<LocalCacheProvider<ApiAppSettings>> {
  /**
   * The module queried on every get; it is set only in the constructor.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_AppSettingsCacheFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public LocalCacheProvider<ApiAppSettings> get() {
    return provideInstance(module);
  }

  public static LocalCacheProvider<ApiAppSettings> provideInstance(AnonymousSessionModule module) {
    return provideAppSettingsCache(module);
  }

  public static LocalCacheProvider<ApiAppSettings> provideAppSettingsCache(AnonymousSessionModule instance) {
    // Throws NullPointerException with this message if appSettingsCache returns null.
    return Preconditions.checkNotNull(instance.appSettingsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
