/*
 * Provides LocationCountService objects by calling locationCountService on the stored
 * LocationFilterModule. The call passes through provideLocationCountService and
 * proxyLocationCountService, and the latter null-checks the module's return value.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.LocationCountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationFilterModule_ProvideLocationCountServiceFactory implements Provider<LocationCountService> {
    /**
     * A null module is not rejected here; it shows up as a NullPointerException on the first get.
     */
    private LocationFilterModule module;

    public LocationFilterModule_ProvideLocationCountServiceFactory(LocationFilterModule module) {
        this.module = module;
    }

    public static LocationCountService provideLocationCountService(LocationFilterModule module) {
        return proxyLocationCountService(module);
    }

    public static LocationCountService proxyLocationCountService(LocationFilterModule instance) {
        return Preconditions.checkNotNull(instance.locationCountService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationCountService get() {
        return provideLocationCountService(this.module);
    }
}
