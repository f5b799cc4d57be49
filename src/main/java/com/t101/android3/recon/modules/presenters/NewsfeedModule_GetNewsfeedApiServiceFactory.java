/*
 * Supplies the newsfeed API service from the module's createNewsfeedApiService, which builds it
 * through getRetrofit(3).
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.INewsfeedApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedModule_GetNewsfeedApiServiceFactory implements Provider<INewsfeedApiService> {
    private NewsfeedModule module;

    public NewsfeedModule_GetNewsfeedApiServiceFactory(NewsfeedModule module) {
        this.module = module;
    }

    @Override
    public INewsfeedApiService get() {
        // Delegates through the static proxy on every call; nothing is stored.
        return proxyGetNewsfeedApiService(module);
    }

    public static INewsfeedApiService proxyGetNewsfeedApiService(NewsfeedModule instance) {
        return getNewsfeedApiService(instance);
    }

    public static INewsfeedApiService getNewsfeedApiService(NewsfeedModule instance) {
        // Throws a NullPointerException with this message rather than return null.
        return Preconditions.checkNotNull(instance.createNewsfeedApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
