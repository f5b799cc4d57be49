/*
 * Supplies the profile service, which the profile module builds through getRetrofit(2) rather than
 * the API Retrofit instance.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileServiceFactory implements Provider<IProfileService> {
    private ProfileModule module;

    public ProfileModule_ProvideProfileServiceFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public IProfileService get() {
        // No caching between calls.
        return proxyProvideProfileService(module);
    }

    public static IProfileService proxyProvideProfileService(ProfileModule instance) {
        return provideProfileService(instance);
    }

    public static IProfileService provideProfileService(ProfileModule instance) {
        // A null result throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.createProfileService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
