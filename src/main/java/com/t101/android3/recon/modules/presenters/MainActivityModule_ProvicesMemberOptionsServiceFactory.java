/*
 * Provides IMemberOptionsService objects from MainActivityModule.memberOptionsService, so each get
 * yields a service built on the module's anonymous connector and null-checked before return.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.dataAccessLayer.services.IMemberOptionsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvicesMemberOptionsServiceFactory implements Provider<IMemberOptionsService> {
    private MainActivityModule module;

    public MainActivityModule_ProvicesMemberOptionsServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IMemberOptionsService provideMemberOptionsService(MainActivityModule module) {
        return proxyMemberOptionsService(module);
    }

    public static IMemberOptionsService proxyMemberOptionsService(MainActivityModule instance) {
        // checkNotNull throws a NullPointerException with this message when memberOptionsService
        // returns null; otherwise it returns the value unchanged.
        return Preconditions.checkNotNull(instance.memberOptionsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IMemberOptionsService get() {
        return provideMemberOptionsService(this.module);
    }
}
