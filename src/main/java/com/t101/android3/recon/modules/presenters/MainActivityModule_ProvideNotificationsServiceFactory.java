/*
 * Provides IProfileNotificationService objects by way of
 * MainActivityModule.profileNotificationService. get hands off to
 * provideProfileNotificationService, which hands off to proxyProfileNotificationService, where the
 * authorised-connector service is fetched and null-checked.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileNotificationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideNotificationsServiceFactory implements Provider<IProfileNotificationService> {
    /**
     * Holds the module whose authorised connector backs the returned service; the constructor sets
     * it and nothing in this class changes it later.
     */
    private MainActivityModule module;

    public MainActivityModule_ProvideNotificationsServiceFactory(MainActivityModule module) {
        this.module = module;
    }

    public static IProfileNotificationService provideProfileNotificationService(MainActivityModule module) {
        return proxyProfileNotificationService(module);
    }

    public static IProfileNotificationService proxyProfileNotificationService(MainActivityModule instance) {
        return Preconditions.checkNotNull(instance.profileNotificationService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileNotificationService get() {
        return provideProfileNotificationService(this.module);
    }
}
