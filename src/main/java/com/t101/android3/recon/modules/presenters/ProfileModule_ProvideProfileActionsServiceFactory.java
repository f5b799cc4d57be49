/*
 * Supplies the profile actions API service, not a wrapping actions service, by calling the profile
 * module's createProfileActionsApiService and rejecting null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileActionsApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileActionsServiceFactory implements Provider<IProfileActionsApiService> {
    private ProfileModule module;

    public ProfileModule_ProvideProfileActionsServiceFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public IProfileActionsApiService get() {
        // Each call reaches the module again; the proxy only forwards.
        return proxyProvideProfileActionsApiService(module);
    }

    public static IProfileActionsApiService proxyProvideProfileActionsApiService(ProfileModule instance) {
        return provideProfileActionsApiService(instance);
    }

    public static IProfileActionsApiService provideProfileActionsApiService(ProfileModule instance) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.createProfileActionsApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
