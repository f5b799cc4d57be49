/*
 * Provider for IGeoLocationApiService that asks GeoLocationServiceModule.geoLocationApiService on
 * every get, through provideInstance and provideGeoLocationApiService, and null-checks the result.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.repositories.services.IGeoLocationApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory implements Provider<IGeoLocationApiService> {
  /**
   * The module is the only state; it is set once in the constructor.
   */
  private GeoLocationServiceModule module;

  public GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory(GeoLocationServiceModule module) {
    this.module = module;
  }

  @Override
  public IGeoLocationApiService get() {
    return provideInstance(module);
  }

  public static IGeoLocationApiService provideInstance(GeoLocationServiceModule module) {
    return provideGeoLocationApiService(module);
  }

  public static IGeoLocationApiService provideGeoLocationApiService(GeoLocationServiceModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.geoLocationApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
