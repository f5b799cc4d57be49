/*
 * Supplies IProfileInterestsService instances from an EditProfileModule. Nothing is cached, so
 * every get call reaches profileInterestsService on the module again through the two static
 * helpers.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileInterestsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideProfileInterestsServiceFactory implements Provider<IProfileInterestsService> {
    /**
     * Set only by the constructor; if it is null, the first get fails with a NullPointerException
     * when the module method is invoked.
     */
    private EditProfileModule module;

    public EditProfileModule_ProvideProfileInterestsServiceFactory(EditProfileModule module) {
        this.module = module;
    }

    public static IProfileInterestsService provideProfileInterestsService(EditProfileModule module) {
        return proxyProfileInterestsService(module);
    }

    public static IProfileInterestsService proxyProfileInterestsService(EditProfileModule instance) {
        return Preconditions.checkNotNull(instance.profileInterestsService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileInterestsService get() {
        return provideProfileInterestsService(this.module);
    }
}
