/*
 * Supplies the system notification API service by passing through
 * proxyGetSystemNotificationApiService and getSystemNotificationApiService to the module's
 * createSystemNotificationApiService.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.ISystemNotificationApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedModule_GetSystemApiServiceFactory implements Provider<ISystemNotificationApiService> {
    private NewsfeedModule module;

    public NewsfeedModule_GetSystemApiServiceFactory(NewsfeedModule module) {
        this.module = module;
    }

    @Override
    public ISystemNotificationApiService get() {
        // Runs the whole chain again on every call.
        return proxyGetSystemNotificationApiService(module);
    }

    public static ISystemNotificationApiService proxyGetSystemNotificationApiService(NewsfeedModule instance) {
        return getSystemNotificationApiService(instance);
    }

    public static ISystemNotificationApiService getSystemNotificationApiService(NewsfeedModule instance) {
        // A null service triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createSystemNotificationApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
