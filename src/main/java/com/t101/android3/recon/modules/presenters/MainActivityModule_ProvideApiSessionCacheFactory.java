/*
 * Supplies the session cache, a LocalCacheProvider of ApiSession, by asking
 * MainActivityModule.apiSessionCache, which reads it from the application singleton on each call.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideApiSessionCacheFactory implements Provider<LocalCacheProvider<ApiSession>> {
    private MainActivityModule module;

    public MainActivityModule_ProvideApiSessionCacheFactory(MainActivityModule module) {
        this.module = module;
    }

    public static LocalCacheProvider<ApiSession> provideApiSessionCache(MainActivityModule module) {
        return proxyApiSessionCache(module);
    }

    public static LocalCacheProvider<ApiSession> proxyApiSessionCache(MainActivityModule instance) {
        // If the application returns a null session cache, this throws a NullPointerException with
        // the message below instead of handing null to the caller.
        return Preconditions.checkNotNull(instance.apiSessionCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalCacheProvider<ApiSession> get() {
        return provideApiSessionCache(this.module);
    }
}
