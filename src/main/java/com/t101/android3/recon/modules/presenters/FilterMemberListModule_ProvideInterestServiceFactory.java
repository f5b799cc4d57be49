/*
 * Provides IInterestsService objects from FilterMemberListModule.interestsService. Each get goes
 * through the application's anonymous connector and returns a null-checked result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IInterestsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterMemberListModule_ProvideInterestServiceFactory implements Provider<IInterestsService> {
    private FilterMemberListModule module;

    public FilterMemberListModule_ProvideInterestServiceFactory(FilterMemberListModule module) {
        this.module = module;
    }

    public static IInterestsService provideInterestService(FilterMemberListModule module) {
        return proxyInterestService(module);
    }

    public static IInterestsService proxyInterestService(FilterMemberListModule instance) {
        // interestsService is package-private and reachable here because both classes share the
        // package. A null result raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.interestsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IInterestsService get() {
        return provideInterestService(this.module);
    }
}
