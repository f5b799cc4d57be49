/*
 * Provides IAppSettingsService objects from MainActivityModule.appSettingsService, created on the
 * authorised connector. The provideAppSettingsService and proxyAppSettingsService helpers let
 * callers skip building a factory.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IAppSettingsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAppSetttingsServiceFactory implements Provider<IAppSettingsService> {
    private MainActivityModule module;

    public MainActivityModule_ProvideAppSetttingsServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IAppSettingsService provideAppSettingsService(MainActivityModule module) {
        return proxyAppSettingsService(module);
    }

    public static IAppSettingsService proxyAppSettingsService(MainActivityModule instance) {
        // A null service from the module stops here as a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.appSettingsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IAppSettingsService get() {
        return provideAppSettingsService(this.module);
    }
}
