/*
 * Supplies the registration cache, a LocalCacheProvider of ApiRegistration, from
 * MainActivityModule.registrationCache, which takes it from the application singleton on each
 * call.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiRegistration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRegistrationCacheFactory implements Provider<LocalCacheProvider<ApiRegistration>> {
    private MainActivityModule module;

    public MainActivityModule_ProvideRegistrationCacheFactory(MainActivityModule module) {
        this.module = module;
    }

    public static LocalCacheProvider<ApiRegistration> provideRegistrationCache(MainActivityModule module) {
        return proxyRegistrationCache(module);
    }

    public static LocalCacheProvider<ApiRegistration> proxyRegistrationCache(MainActivityModule instance) {
        // A null cache from the application is rejected here with a NullPointerException bearing
        // this message, so get either returns a cache or throws.
        return Preconditions.checkNotNull(instance.registrationCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalCacheProvider<ApiRegistration> get() {
        return provideRegistrationCache(this.module);
    }
}
