/*
 * Supplies ProfileFilterCache objects from a FilterMemberListModule. profileFilterCache constructs
 * a new cache each time and this factory stores none, so two get calls return two separate caches.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.ProfileFilterCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterMemberListModule_ProvideProfileFilterCacheFactory implements Provider<ProfileFilterCache> {
    private final FilterMemberListModule module;

    public FilterMemberListModule_ProvideProfileFilterCacheFactory(FilterMemberListModule module) {
        this.module = module;
    }

    /**
     * Static shorthand for the constructor, so a caller can write create(module) to obtain a
     * Provider; it adds no checks of its own.
     */
    public static FilterMemberListModule_ProvideProfileFilterCacheFactory create(FilterMemberListModule module) {
        return new FilterMemberListModule_ProvideProfileFilterCacheFactory(module);
    }

    public static ProfileFilterCache provideProfileFilterCache(FilterMemberListModule module) {
        return proxyProfileFilterCache(module);
    }

    public static ProfileFilterCache proxyProfileFilterCache(FilterMemberListModule instance) {
        return Preconditions.checkNotNull(instance.profileFilterCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileFilterCache get() {
        return provideProfileFilterCache(this.module);
    }
}
