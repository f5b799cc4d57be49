/*
 * Hands out the blocking service on request by calling the module's createBlockingService and
 * refusing a null result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.services.interfaces.IBlockingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvideBlockedProfileServiceFactory implements Provider<IBlockingService> {
    /**
     * Set once in the constructor and read on every get.
     */
    private MemberListModule module;

    public MemberListModule_ProvideBlockedProfileServiceFactory(MemberListModule module) {
        this.module = module;
    }

    @Override
    public IBlockingService get() {
        // Nothing is cached, so each call runs the module method again.
        return proxyProvideBlockedProfileService(module);
    }

    public static IBlockingService proxyProvideBlockedProfileService(MemberListModule instance) {
        return provideBlockedProfileService(instance);
    }

    public static IBlockingService provideBlockedProfileService(MemberListModule instance) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.createBlockingService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
