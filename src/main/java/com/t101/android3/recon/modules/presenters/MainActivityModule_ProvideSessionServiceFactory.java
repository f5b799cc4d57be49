/*
 * Provides ISessionsService objects from MainActivityModule.sessionsService, built on the
 * authorised connector. get, provideSessionsService and proxySessionsService run in that order.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.ISessionsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideSessionServiceFactory implements Provider<ISessionsService> {
    private MainActivityModule module;

    public MainActivityModule_ProvideSessionServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static ISessionsService provideSessionsService(MainActivityModule module) {
        return proxySessionsService(module);
    }

    public static ISessionsService proxySessionsService(MainActivityModule instance) {
        // Each call asks the module anew, and a null service results in a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(instance.sessionsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ISessionsService get() {
        return provideSessionsService(this.module);
    }
}
