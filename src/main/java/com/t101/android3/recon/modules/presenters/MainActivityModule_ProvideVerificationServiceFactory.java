/*
 * Provides IVerificationService objects via MainActivityModule.verificationService, so each get
 * constructs a new VerificationHttpConnector and creates the service from its Retrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IVerificationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideVerificationServiceFactory implements Provider<IVerificationService> {
    private MainActivityModule module;

    public MainActivityModule_ProvideVerificationServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IVerificationService provideVerificationService(MainActivityModule module) {
        return proxyVerificationService(module);
    }

    public static IVerificationService proxyVerificationService(MainActivityModule instance) {
        // The connector is built inside the module call, so no connector object is shared between
        // two results of get. A null service throws a NullPointerException here.
        return Preconditions.checkNotNull(instance.verificationService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IVerificationService get() {
        return provideVerificationService(this.module);
    }
}
