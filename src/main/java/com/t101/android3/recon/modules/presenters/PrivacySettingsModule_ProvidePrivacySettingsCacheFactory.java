/*
 * Supplies the privacy settings cache, which the module fetches from the application singleton's
 * getPrivacySettingsCache rather than creating it, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiPrivacySettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacySettingsModule_ProvidePrivacySettingsCacheFactory implements Provider<LocalCacheProvider<ApiPrivacySettings>> {
    private PrivacySettingsModule module;

    public PrivacySettingsModule_ProvidePrivacySettingsCacheFactory(PrivacySettingsModule module) {
        this.module = module;
    }

    @Override
    public LocalCacheProvider<ApiPrivacySettings> get() {
        // Each call asks the module again, so the cache returned is whatever the application's
        // getter yields at that moment.
        return proxyProvidePrivacySettingsCache(module);
    }

    public static LocalCacheProvider<ApiPrivacySettings> proxyProvidePrivacySettingsCache(PrivacySettingsModule instance) {
        return providePrivacySettingsCache(instance);
    }

    public static LocalCacheProvider<ApiPrivacySettings> providePrivacySettingsCache(PrivacySettingsModule instance) {
        // If getPrivacySettingsCache returns null, this throws a NullPointerException with the
        // message instead of handing out null.
        return Preconditions.checkNotNull(instance.providePrivacySettingsCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
