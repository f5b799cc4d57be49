/*
 * Supplies the event actions API service by delegating to the newsfeed module's
 * createEventActionsApiService and refusing null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IEventActionsApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedModule_GetEventActionsApiServiceFactory implements Provider<IEventActionsApiService> {
    private NewsfeedModule module;

    public NewsfeedModule_GetEventActionsApiServiceFactory(NewsfeedModule module) {
        this.module = module;
    }

    @Override
    public IEventActionsApiService get() {
        // No result is cached; each call reaches the module again.
        return proxyGetEventActionsApiService(module);
    }

    public static IEventActionsApiService proxyGetEventActionsApiService(NewsfeedModule instance) {
        return getEventActionsApiService(instance);
    }

    public static IEventActionsApiService getEventActionsApiService(NewsfeedModule instance) {
        // checkNotNull passes a non-null service through and throws a NullPointerException with
        // this message otherwise.
        return Preconditions.checkNotNull(instance.createEventActionsApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
