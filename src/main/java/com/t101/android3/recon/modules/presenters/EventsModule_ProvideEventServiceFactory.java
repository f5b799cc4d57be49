/*
 * Provides IEventService objects by calling eventService on the EventsModule it was built with,
 * checking that the result is not null before returning it.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IEventService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventServiceFactory implements Provider<IEventService> {
    private EventsModule module;

    public EventsModule_ProvideEventServiceFactory(EventsModule module) {
        this.module = module;
    }

    public static IEventService provideEventService(EventsModule module) {
        return proxyEventService(module);
    }

    public static IEventService proxyEventService(EventsModule instance) {
        // eventService is called once per get, with no caching in this factory.
        return Preconditions.checkNotNull(instance.eventService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IEventService get() {
        return provideEventService(this.module);
    }
}
