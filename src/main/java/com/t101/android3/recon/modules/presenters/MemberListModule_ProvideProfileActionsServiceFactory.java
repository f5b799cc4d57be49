/*
 * Supplies a profile actions service that the module builds from an API service drawn out of a
 * second provider, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.services.interfaces.IProfileActionsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvideProfileActionsServiceFactory implements Provider<IProfileActionsService> {
    private MemberListModule module;
    /**
     * Source of the API service handed to the module; it is asked once per get, not at
     * construction.
     */
    private Provider<IProfileActionsApiService> serviceProvider;

    public MemberListModule_ProvideProfileActionsServiceFactory(MemberListModule module, Provider<IProfileActionsApiService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public IProfileActionsService get() {
        return proxyProvideProfileActionsService(module, serviceProvider);
    }

    public static IProfileActionsService proxyProvideProfileActionsService(MemberListModule instance, Provider<IProfileActionsApiService> serviceProvider) {
        // The provider is resolved first, so whatever it returns is what the new service wraps. A
        // failure there stops the module method from running.
        return provideProfileActionsService(instance, serviceProvider.get());
    }

    public static IProfileActionsService provideProfileActionsService(MemberListModule instance, IProfileActionsApiService service) {
        // A null from createProfileActionsService becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.createProfileActionsService(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
