/*
 * Provides IApiAccountService objects built from the authorised connector held by a
 * MainActivityModule. get reaches apiAccountService through provideApiAccountService and
 * proxyApiAccountService.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IApiAccountService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideApiAccountServiceFactory implements Provider<IApiAccountService> {
    private MainActivityModule module;

    public MainActivityModule_ProvideApiAccountServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IApiAccountService provideApiAccountService(MainActivityModule module) {
        return proxyApiAccountService(module);
    }

    public static IApiAccountService proxyApiAccountService(MainActivityModule instance) {
        // Nothing is cached between calls: each call asks the module again and rejects a null
        // result with a NullPointerException.
        return Preconditions.checkNotNull(instance.apiAccountService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IApiAccountService get() {
        return provideApiAccountService(this.module);
    }
}
