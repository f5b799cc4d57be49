/*
 * Supplies the application-settings cache, a LocalCacheProvider of ApiAppSettings, through
 * MainActivityModule.appSettingsCache, which fetches it from T101Application each time get runs.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAppSettingsCacheFactory implements Provider<LocalCacheProvider<ApiAppSettings>> {
    /**
     * Assigned once in the constructor and read by get on every call, so a null module fails there
     * with a NullPointerException.
     */
    private MainActivityModule module;

    public MainActivityModule_ProvideAppSettingsCacheFactory(MainActivityModule module) {
        this.module = module;
    }

    public static LocalCacheProvider<ApiAppSettings> provideAppSettingsCache(MainActivityModule module) {
        return proxyAppSettingsCache(module);
    }

    public static LocalCacheProvider<ApiAppSettings> proxyAppSettingsCache(MainActivityModule instance) {
        return Preconditions.checkNotNull(instance.appSettingsCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalCacheProvider<ApiAppSettings> get() {
        return provideAppSettingsCache(this.module);
    }
}
