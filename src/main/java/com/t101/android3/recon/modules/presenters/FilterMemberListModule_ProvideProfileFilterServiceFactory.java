/*
 * Supplies IProfileFilterService objects from FilterMemberListModule.profileFilterService. Which
 * Retrofit backs each result depends on the module's feature flag at the moment get is called.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileFilterService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterMemberListModule_ProvideProfileFilterServiceFactory implements Provider<IProfileFilterService> {
    private FilterMemberListModule module;

    public FilterMemberListModule_ProvideProfileFilterServiceFactory(FilterMemberListModule module) {
        this.module = module;
    }

    /**
     * Builds a factory bound to the given module, the same as calling the constructor directly.
     */
    public static FilterMemberListModule_ProvideProfileFilterServiceFactory create(FilterMemberListModule module) {
        return new FilterMemberListModule_ProvideProfileFilterServiceFactory(module);
    }

    public static IProfileFilterService provideProfileFilterService(FilterMemberListModule module) {
        return proxyProfileFilterService(module);
    }

    public static IProfileFilterService proxyProfileFilterService(FilterMemberListModule instance) {
        // A null result is refused with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.profileFilterService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileFilterService get() {
        return provideProfileFilterService(this.module);
    }
}
