/*
 * Provider for IMemberBasicStatsService. Each get calls EditProfileModule.basicStatsService,
 * through provideInstance and provideBasicStatsService, and rejects a null result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideBasicStatsFactory implements Provider<IMemberBasicStatsService> {
  /**
   * The module consulted on every get; it is set only in the constructor.
   */
  private EditProfileModule module;

  public EditProfileModule_ProvideBasicStatsFactory(EditProfileModule module) {
    this.module = module;
  }

  @Override
  public IMemberBasicStatsService get() {
    return provideInstance(module);
  }

  public static IMemberBasicStatsService provideInstance(EditProfileModule module) {
    return provideBasicStatsService(module);
  }

  public static IMemberBasicStatsService provideBasicStatsService(EditProfileModule instance) {
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.basicStatsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
