/*
 * Supplies IRepermissionService objects from MainActivityModule.repermissionService, created on
 * the authorised connector and null-checked. The static provideRepermissionService form serves
 * callers that already hold a module.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.interfaces.IRepermissionService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_RepermissionServiceFactory implements Provider<IRepermissionService> {
    /**
     * Set once by the constructor; a null module shows up as a NullPointerException on the first
     * get.
     */
    private MainActivityModule module;

    public MainActivityModule_RepermissionServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IRepermissionService provideRepermissionService(MainActivityModule module) {
        return proxyRepermissionService(module);
    }

    public static IRepermissionService proxyRepermissionService(MainActivityModule instance) {
        return Preconditions.checkNotNull(instance.repermissionService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IRepermissionService get() {
        return provideRepermissionService(this.module);
    }
}
