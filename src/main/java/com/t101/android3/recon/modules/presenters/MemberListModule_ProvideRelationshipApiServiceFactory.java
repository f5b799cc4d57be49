/*
 * Supplies the relationship API service by calling createRelationshipApiService on the stored
 * module and rejecting a null result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IRelationshipApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvideRelationshipApiServiceFactory implements Provider<IRelationshipApiService> {
    private MemberListModule module;

    /**
     * The module is stored as given; a null module would only fail later, when get calls through
     * it.
     */
    public MemberListModule_ProvideRelationshipApiServiceFactory(MemberListModule module) {
        this.module = module;
    }

    @Override
    public IRelationshipApiService get() {
        return proxyProvideRelationshipApiService(module);
    }

    public static IRelationshipApiService proxyProvideRelationshipApiService(MemberListModule instance) {
        return provideRelationshipApiService(instance);
    }

    public static IRelationshipApiService provideRelationshipApiService(MemberListModule instance) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.createRelationshipApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
