/*
 * Supplies the profile calendar service from the module's provideProfileCalendarService, and
 * rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileCalendarService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileCalendarModule_ProvideProfileCalendarServiceFactory implements Provider<IProfileCalendarService> {
    private ProfileCalendarModule module;

    public ProfileCalendarModule_ProvideProfileCalendarServiceFactory(ProfileCalendarModule module) {
        this.module = module;
    }

    @Override
    public IProfileCalendarService get() {
        // Delegates on every call; no instance is held here.
        return proxyProvideProfileCalendarService(module);
    }

    public static IProfileCalendarService proxyProvideProfileCalendarService(ProfileCalendarModule instance) {
        return provideProfileCalendarService(instance);
    }

    public static IProfileCalendarService provideProfileCalendarService(ProfileCalendarModule instance) {
        // Has the same name as the module method, but is static and takes the module. A null
        // result throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideProfileCalendarService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
