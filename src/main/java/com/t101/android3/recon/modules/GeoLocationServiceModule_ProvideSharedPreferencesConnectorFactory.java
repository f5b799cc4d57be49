/*
 * Provider for LocationCacheConnector. Each get calls
 * GeoLocationServiceModule.locationCacheConnector through provideInstance and
 * provideLocationCacheConnector, and that method builds a new connector with new.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.connectors.LocationCacheConnector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory implements Provider<LocationCacheConnector> {
  /**
   * The only state; it is set in the constructor.
   */
  private GeoLocationServiceModule module;

  public GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory(GeoLocationServiceModule module) {
    this.module = module;
  }

  @Override
  public LocationCacheConnector get() {
    return provideInstance(module);
  }

  public static LocationCacheConnector provideInstance(GeoLocationServiceModule module) {
    return provideLocationCacheConnector(module);
  }

  public static LocationCacheConnector provideLocationCacheConnector(GeoLocationServiceModule instance) {
    // Throws NullPointerException with this message if locationCacheConnector returns null.
    return Preconditions.checkNotNull(instance.locationCacheConnector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
