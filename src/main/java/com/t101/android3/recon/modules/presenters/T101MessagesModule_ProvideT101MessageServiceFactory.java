/*
 * Supplies the message service from the messages module's createT101MessageService, which uses
 * getRetrofit(2). The official message module's version of this service uses the API Retrofit
 * instance instead.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IT101MessageService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class T101MessagesModule_ProvideT101MessageServiceFactory implements Provider<IT101MessageService> {
    private T101MessagesModule module;

    public T101MessagesModule_ProvideT101MessageServiceFactory(T101MessagesModule module) {
        this.module = module;
    }

    @Override
    public IT101MessageService get() {
        // No caching; each call delegates.
        return proxyProvideT101MessageService(module);
    }

    public static IT101MessageService proxyProvideT101MessageService(T101MessagesModule instance) {
        return provideT101MessageService(instance);
    }

    public static IT101MessageService provideT101MessageService(T101MessagesModule instance) {
        // Throws a NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(instance.createT101MessageService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
