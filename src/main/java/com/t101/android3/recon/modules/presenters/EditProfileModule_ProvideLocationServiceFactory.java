/*
 * Hands out an IProfileLocationService by asking the stored EditProfileModule for one each time
 * get is called. get passes through provideLocationService into proxyLocationService, where the
 * result is null-checked.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IProfileLocationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideLocationServiceFactory implements Provider<IProfileLocationService> {
    private EditProfileModule module;

    public EditProfileModule_ProvideLocationServiceFactory(EditProfileModule module) {
        this.module = module;
    }

    public static IProfileLocationService provideLocationService(EditProfileModule module) {
        return proxyLocationService(module);
    }

    public static IProfileLocationService proxyLocationService(EditProfileModule instance) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
        // profileLocationService returns null, so callers never receive null.
        return Preconditions.checkNotNull(instance.profileLocationService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IProfileLocationService get() {
        return provideLocationService(this.module);
    }
}
