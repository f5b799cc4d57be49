/*
 * Supplies the member list API service by delegating to createMemberListApiService on the module
 * given at construction, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IMemberListApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvideMemberListApiServiceFactory implements Provider<IMemberListApiService> {
    private MemberListModule module;

    public MemberListModule_ProvideMemberListApiServiceFactory(MemberListModule module) {
        this.module = module;
    }

    @Override
    public IMemberListApiService get() {
        // Each call goes back to the module; no instance is kept here.
        return proxyProvideMemberListApiService(module);
    }

    public static IMemberListApiService proxyProvideMemberListApiService(MemberListModule instance) {
        return provideMemberListApiService(instance);
    }

    public static IMemberListApiService provideMemberListApiService(MemberListModule instance) {
        // A null from the module becomes a NullPointerException carrying this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.createMemberListApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
