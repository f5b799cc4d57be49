/*
 * Wraps EditProfileModule.profileService as a Provider: get delegates to provideProfileService,
 * which delegates to proxyProfileService, the only step that talks to the module.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideProfileServiceFactory implements Provider<IProfileService> {
    private EditProfileModule module;

    public EditProfileModule_ProvideProfileServiceFactory(EditProfileModule module) {
        this.module = module;
    }

    public static IProfileService provideProfileService(EditProfileModule module) {
        return proxyProfileService(module);
    }

    /**
     * The static form lets a caller that already holds a module get a null-checked IProfileService
     * without creating a factory.
     */
    public static IProfileService proxyProfileService(EditProfileModule instance) {
        return Preconditions.checkNotNull(instance.profileService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileService get() {
        return provideProfileService(this.module);
    }
}
