/*
 * Provides IPreferencesService objects from MainActivityModule.preferencesService, created on the
 * authorised connector and null-checked before return.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IPreferencesService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePreferencesFactory implements Provider<IPreferencesService> {
    private MainActivityModule module;

    public MainActivityModule_ProvidePreferencesFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IPreferencesService providePreferencesService(MainActivityModule module) {
        return proxyPreferencesService(module);
    }

    public static IPreferencesService proxyPreferencesService(MainActivityModule instance) {
        // No result is kept, so each get makes preferencesService call create on the connector's
        // Retrofit again; a null result throws a NullPointerException.
        return Preconditions.checkNotNull(instance.preferencesService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IPreferencesService get() {
        return providePreferencesService(this.module);
    }
}
