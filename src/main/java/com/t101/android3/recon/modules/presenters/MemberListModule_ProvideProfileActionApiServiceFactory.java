/*
 * Supplies the profile actions API service, obtained from the module's
 * createProfileActionsApiService, to whatever asks this provider.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileActionsApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvideProfileActionApiServiceFactory implements Provider<IProfileActionsApiService> {
    private MemberListModule module;

    public MemberListModule_ProvideProfileActionApiServiceFactory(MemberListModule module) {
        this.module = module;
    }

    @Override
    public IProfileActionsApiService get() {
        return proxyProvideProfileActionApiService(module);
    }

    /**
     * Static entry point that takes the module explicitly, so the service can be produced without
     * building a factory.
     */
    public static IProfileActionsApiService proxyProvideProfileActionApiService(MemberListModule instance) {
        return provideProfileActionApiService(instance);
    }

    public static IProfileActionsApiService provideProfileActionApiService(MemberListModule instance) {
        // checkNotNull returns the service unchanged, or throws a NullPointerException with this
        // message if it is null.
        return Preconditions.checkNotNull(instance.createProfileActionsApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
