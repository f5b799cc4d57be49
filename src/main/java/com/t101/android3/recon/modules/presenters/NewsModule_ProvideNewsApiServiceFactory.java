/*
 * Supplies the news API service from the module's createNewsApiService and never returns null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.INewsApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvideNewsApiServiceFactory implements Provider<INewsApiService> {
    private NewsModule module;

    public NewsModule_ProvideNewsApiServiceFactory(NewsModule module) {
        this.module = module;
    }

    @Override
    public INewsApiService get() {
        // Delegates on every call, so the lifetime of the returned service is left to the module
        // method.
        return proxyProvideNewsApiService(module);
    }

    public static INewsApiService proxyProvideNewsApiService(NewsModule instance) {
        return provideNewsApiService(instance);
    }

    public static INewsApiService provideNewsApiService(NewsModule instance) {
        // A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createNewsApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
