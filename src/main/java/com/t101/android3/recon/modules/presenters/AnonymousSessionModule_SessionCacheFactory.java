/*
 * Provider for LocalCacheProvider<ApiSession>. Each get reaches
 * AnonymousSessionModule.sessionCache, which reads the session cache from T101Application, and
 * null-checks the result.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnonymousSessionModule_SessionCacheFactory implements Provider<LocalCacheProvider<ApiSession>> {
  /**
   * The only state; it is fixed by the constructor.
   */
  private AnonymousSessionModule module;

  public AnonymousSessionModule_SessionCacheFactory(AnonymousSessionModule module) {
    this.module = module;
  }

  @Override
  public LocalCacheProvider<ApiSession> get() {
    return provideInstance(module);
  }

  public static LocalCacheProvider<ApiSession> provideInstance(AnonymousSessionModule module) {
    return provideSessionCache(module);
  }

  public static LocalCacheProvider<ApiSession> provideSessionCache(AnonymousSessionModule instance) {
    // A null cache throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sessionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
