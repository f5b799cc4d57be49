/*
 * Supplies the message service that the official message module's createT101MessageService builds
 * through the API Retrofit instance, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IT101MessageService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfficialMessageModule_ProvideMessageServiceFactory implements Provider<IT101MessageService> {
    private OfficialMessageModule module;

    public OfficialMessageModule_ProvideMessageServiceFactory(OfficialMessageModule module) {
        this.module = module;
    }

    @Override
    public IT101MessageService get() {
        // Each get delegates to the module; nothing is kept between calls.
        return proxyProvideMessageService(module);
    }

    public static IT101MessageService proxyProvideMessageService(OfficialMessageModule instance) {
        return provideMessageService(instance);
    }

    public static IT101MessageService provideMessageService(OfficialMessageModule instance) {
        // A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createT101MessageService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
