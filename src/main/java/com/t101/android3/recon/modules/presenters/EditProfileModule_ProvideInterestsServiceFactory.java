/*
 * Provider for IInterestsService backed by EditProfileModule, whose interestsService builds the
 * service from an AnonymousHttpConnector. get calls the module each time and null-checks the
 * result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IInterestsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideInterestsServiceFactory implements Provider<IInterestsService> {
  /**
   * Set in the constructor; it is the only state.
   */
  private EditProfileModule module;

  public EditProfileModule_ProvideInterestsServiceFactory(EditProfileModule module) {
    this.module = module;
  }

  @Override
  public IInterestsService get() {
    return provideInstance(module);
  }

  public static IInterestsService provideInstance(EditProfileModule module) {
    return provideInterestsService(module);
  }

  public static IInterestsService provideInterestsService(EditProfileModule instance) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.interestsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
