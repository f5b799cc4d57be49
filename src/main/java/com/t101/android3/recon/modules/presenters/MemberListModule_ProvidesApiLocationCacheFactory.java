/*
 * Supplies an ApiLocationCache from the module's createApiLocationCache, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.ApiLocationCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberListModule_ProvidesApiLocationCacheFactory implements Provider<ApiLocationCache> {
    private MemberListModule module;

    public MemberListModule_ProvidesApiLocationCacheFactory(MemberListModule module) {
        this.module = module;
    }

    @Override
    public ApiLocationCache get() {
        // No instance is held here, and the module method constructs a new cache, so each get
        // yields a separate cache object.
        return proxyProvidesApiLocationCache(module);
    }

    public static ApiLocationCache proxyProvidesApiLocationCache(MemberListModule instance) {
        // Forwards unchanged; the proxy and provide methods differ only in name.
        return provideApiLocationCache(instance);
    }

    public static ApiLocationCache provideApiLocationCache(MemberListModule instance) {
        return Preconditions.checkNotNull(instance.createApiLocationCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
