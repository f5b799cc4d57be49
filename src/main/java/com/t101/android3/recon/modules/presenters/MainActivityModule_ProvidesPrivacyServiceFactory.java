/*
 * Supplies IPrivacySettingsService objects from MainActivityModule.privacySettingsService, which
 * creates them on the authorised connector's Retrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesPrivacyServiceFactory implements Provider<IPrivacySettingsService> {
    /**
     * The module given at construction; get calls into it each time rather than storing a service.
     */
    private MainActivityModule module;

    public MainActivityModule_ProvidesPrivacyServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IPrivacySettingsService providePrivacySettingsService(MainActivityModule module) {
        return proxyPrivacySettingsService(module);
    }

    public static IPrivacySettingsService proxyPrivacySettingsService(MainActivityModule instance) {
        // A null from privacySettingsService becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.privacySettingsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IPrivacySettingsService get() {
        return providePrivacySettingsService(this.module);
    }
}
