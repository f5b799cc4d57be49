/*
 * Supplies the relationship API service from the profile module's createRelationshipApiService,
 * and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IRelationshipApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideRelationShipServiceFactory implements Provider<IRelationshipApiService> {
    private ProfileModule module;

    public ProfileModule_ProvideRelationShipServiceFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public IRelationshipApiService get() {
        // Delegates through the static proxy on each call.
        return proxyProvideRelationShipService(module);
    }

    public static IRelationshipApiService proxyProvideRelationShipService(ProfileModule instance) {
        return provideRelationShipService(instance);
    }

    public static IRelationshipApiService provideRelationShipService(ProfileModule instance) {
        // checkNotNull returns the service as is, or throws a NullPointerException with this
        // message when it is null.
        return Preconditions.checkNotNull(instance.createRelationshipApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
