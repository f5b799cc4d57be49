/*
 * Provides IProfileInterestsService objects from MainActivityModule.profileInterestsService,
 * backed by the authorised connector. EditProfileModule_ProvideProfileInterestsServiceFactory gets
 * the same interface type from EditProfileModule instead.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileInterestsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesProfileInterestsServiceFactory implements Provider<IProfileInterestsService> {
    private MainActivityModule module;

    public MainActivityModule_ProvidesProfileInterestsServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IProfileInterestsService provideProfileInterestsService(MainActivityModule module) {
        return proxyProfileInterestsService(module);
    }

    public static IProfileInterestsService proxyProfileInterestsService(MainActivityModule instance) {
        // Called on every get with no caching; a null result ends in a NullPointerException
        // carrying the message given here.
        return Preconditions.checkNotNull(instance.profileInterestsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileInterestsService get() {
        return provideProfileInterestsService(this.module);
    }
}
