/*
 * Supplies IProfileFilterService objects through MainActivityModule.profileFilterService, which
 * uses the authorised connector. In FilterMemberListModule, by contrast, a feature flag picks the
 * Retrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileFilterService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideFilterServiceFactory implements Provider<IProfileFilterService> {
    private MainActivityModule module;

    public MainActivityModule_ProvideFilterServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IProfileFilterService provideProfileFilterService(MainActivityModule module) {
        return proxyProfileFilterService(module);
    }

    public static IProfileFilterService proxyProfileFilterService(MainActivityModule instance) {
        // The module is consulted on every call, and a null return becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(instance.profileFilterService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileFilterService get() {
        return provideProfileFilterService(this.module);
    }
}
