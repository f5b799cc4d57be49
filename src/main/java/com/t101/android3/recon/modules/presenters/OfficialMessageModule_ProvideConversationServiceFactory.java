/*
 * Supplies the conversations service from the official message module's
 * createConversationsService, which uses the API Retrofit instance, and rejects null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IConversationsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfficialMessageModule_ProvideConversationServiceFactory implements Provider<IConversationsService> {
    private OfficialMessageModule module;

    public OfficialMessageModule_ProvideConversationServiceFactory(OfficialMessageModule module) {
        this.module = module;
    }

    @Override
    public IConversationsService get() {
        // No caching; each call asks the module again.
        return proxyProvideConversationService(module);
    }

    public static IConversationsService proxyProvideConversationService(OfficialMessageModule instance) {
        return provideConversationService(instance);
    }

    public static IConversationsService provideConversationService(OfficialMessageModule instance) {
        // checkNotNull returns the service or throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.createConversationsService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
