/*
 * Turns EditProfileModule.profileTextService into a Provider of IProfileTextService, calling the
 * module afresh on each get and rejecting a null result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileTextService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideProfileTextServiceFactory implements Provider<IProfileTextService> {
    private EditProfileModule module;

    public EditProfileModule_ProvideProfileTextServiceFactory(EditProfileModule module) {
        this.module = module;
    }

    public static IProfileTextService provideProfileTextService(EditProfileModule module) {
        return proxyProfileTextService(module);
    }

    public static IProfileTextService proxyProfileTextService(EditProfileModule instance) {
        // A null return from profileTextService becomes a NullPointerException with the message
        // given here instead of being passed on to the caller.
        return Preconditions.checkNotNull(instance.profileTextService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileTextService get() {
        return provideProfileTextService(this.module);
    }
}
