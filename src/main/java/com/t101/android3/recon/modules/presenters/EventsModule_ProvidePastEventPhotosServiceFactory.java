/*
 * Supplies IPastEventPhotosService from EventsModule.pastEventPhotosService. Control runs from get
 * to providePastEventPhotosService to proxyPastEventPhotosService, which calls the module and
 * throws a NullPointerException if the module returned null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IPastEventPhotosService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidePastEventPhotosServiceFactory implements Provider<IPastEventPhotosService> {
    /**
     * This factory only reads the module and never replaces it after construction.
     */
    private EventsModule module;

    public EventsModule_ProvidePastEventPhotosServiceFactory(EventsModule module) {
        this.module = module;
    }

    public static IPastEventPhotosService providePastEventPhotosService(EventsModule module) {
        return proxyPastEventPhotosService(module);
    }

    public static IPastEventPhotosService proxyPastEventPhotosService(EventsModule instance) {
        return Preconditions.checkNotNull(instance.pastEventPhotosService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IPastEventPhotosService get() {
        return providePastEventPhotosService(this.module);
    }
}
