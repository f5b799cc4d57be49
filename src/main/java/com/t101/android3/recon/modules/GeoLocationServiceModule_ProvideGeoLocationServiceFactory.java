/*
 * Provider for IGeoLocationService that pulls its three dependencies from other Providers when it
 * is called. get hands the module and the three Providers to provideInstance. provideInstance
 * calls get on each Provider in argument order (Google API client connector, location cache
 * connector, API service) and passes the values to GeoLocationServiceModule.geoLocationService.
 * The Providers are consulted on every call, so each IGeoLocationService receives whatever they
 * return at that moment, not values captured at construction.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.connectors.GoogleApiClientConnector;
import com.t101.android3.recon.connectors.LocationCacheConnector;
import com.t101.android3.recon.repositories.services.IGeoLocationApiService;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoLocationServiceModule_ProvideGeoLocationServiceFactory implements Provider<IGeoLocationService> {
  private GeoLocationServiceModule module;

  /**
   * Supplies the first argument of geoLocationService and is queried on each get.
   */
  private Provider<GoogleApiClientConnector> googleApiClientConnectorProvider;

  private Provider<LocationCacheConnector> locationCacheConnectorProvider;

  private Provider<IGeoLocationApiService> geoLocationApiServiceProvider;

  /**
   * Stores the Providers rather than their values, so no dependency is built until get runs.
   */
  public GeoLocationServiceModule_ProvideGeoLocationServiceFactory(GeoLocationServiceModule module, Provider<GoogleApiClientConnector> googleApiClientConnectorProvider, Provider<LocationCacheConnector> locationCacheConnectorProvider, Provider<IGeoLocationApiService> geoLocationApiServiceProvider) {
    this.module = module;
    this.googleApiClientConnectorProvider = googleApiClientConnectorProvider;
    this.locationCacheConnectorProvider = locationCacheConnectorProvider;
    this.geoLocationApiServiceProvider = geoLocationApiServiceProvider;
  }

  @Override
  public IGeoLocationService get() {
    return provideInstance(module, googleApiClientConnectorProvider, locationCacheConnectorProvider, geoLocationApiServiceProvider);
  }

  public static IGeoLocationService provideInstance(GeoLocationServiceModule module, Provider<GoogleApiClientConnector> googleApiClientConnectorProvider, Provider<LocationCacheConnector> locationCacheConnectorProvider, Provider<IGeoLocationApiService> geoLocationApiServiceProvider) {
    // Java evaluates these get calls left to right, so both connector Providers run before the API
    // service Provider.
    return provideGeoLocationService(module, googleApiClientConnectorProvider.get(), locationCacheConnectorProvider.get(), geoLocationApiServiceProvider.get());
  }

  public static IGeoLocationService provideGeoLocationService(GeoLocationServiceModule instance, GoogleApiClientConnector googleApiClientConnector, LocationCacheConnector locationCacheConnector, IGeoLocationApiService geoLocationApiService) {
    // The module's result is null-checked; a null throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.geoLocationService(googleApiClientConnector, locationCacheConnector, geoLocationApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
