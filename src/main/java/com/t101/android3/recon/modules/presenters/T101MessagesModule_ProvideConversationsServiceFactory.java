/*
 * Supplies the conversations service from the messages module's createConversationsService, which
 * uses the API Retrofit instance.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IConversationsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class T101MessagesModule_ProvideConversationsServiceFactory implements Provider<IConversationsService> {
    private T101MessagesModule module;

    public T101MessagesModule_ProvideConversationsServiceFactory(T101MessagesModule module) {
        this.module = module;
    }

    @Override
    public IConversationsService get() {
        // Every call asks the module again; nothing is stored.
        return proxyProvideConversationsService(module);
    }

    public static IConversationsService proxyProvideConversationsService(T101MessagesModule instance) {
        return provideConversationsService(instance);
    }

    public static IConversationsService provideConversationsService(T101MessagesModule instance) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createConversationsService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
