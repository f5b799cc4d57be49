/*
 * Supplies the privacy settings service from the module's providePrivacySettingsService, which has
 * the API Retrofit instance implement IPrivacySettingsService.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacySettingsModule_ProvidePrivacySettingsServiceFactory implements Provider<IPrivacySettingsService> {
    private PrivacySettingsModule module;

    public PrivacySettingsModule_ProvidePrivacySettingsServiceFactory(PrivacySettingsModule module) {
        this.module = module;
    }

    @Override
    public IPrivacySettingsService get() {
        // Nothing is stored; every call reaches the module.
        return proxyProvidePrivacySettingsService(module);
    }

    public static IPrivacySettingsService proxyProvidePrivacySettingsService(PrivacySettingsModule instance) {
        return providePrivacySettingsService(instance);
    }

    public static IPrivacySettingsService providePrivacySettingsService(PrivacySettingsModule instance) {
        // The static method shares its name with the module method but takes the module as
        // argument. It rejects a null result with a NullPointerException.
        return Preconditions.checkNotNull(instance.providePrivacySettingsService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
