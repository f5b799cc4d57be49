/*
 * Provides ApiLocationCache objects from LocationFilterModule.locationCache. That method
 * constructs a new cache every time and this factory holds none, so each get yields a distinct
 * cache.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.ApiLocationCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationFilterModule_ProvideLocationCacheFactory implements Provider<ApiLocationCache> {
    private final LocationFilterModule module;

    public LocationFilterModule_ProvideLocationCacheFactory(LocationFilterModule module) {
        this.module = module;
    }

    /**
     * Wraps the constructor so callers can obtain a Provider bound to the given module.
     */
    public static LocationFilterModule_ProvideLocationCacheFactory create(LocationFilterModule module) {
        return new LocationFilterModule_ProvideLocationCacheFactory(module);
    }

    public static ApiLocationCache provideLocationCache(LocationFilterModule module) {
        return proxyLocationCache(module);
    }

    public static ApiLocationCache proxyLocationCache(LocationFilterModule instance) {
        return Preconditions.checkNotNull(instance.locationCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiLocationCache get() {
        return provideLocationCache(this.module);
    }
}
