/*
 * Provider for GoogleApiClientConnector that returns
 * GeoLocationServiceModule.googleApiClientConnector on each get. That module method builds the
 * connector with new, so each get yields a separate instance.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.connectors.GoogleApiClientConnector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory implements Provider<GoogleApiClientConnector> {
  /**
   * The module whose googleApiClientConnector method is called on each get.
   */
  private GeoLocationServiceModule module;

  public GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory(GeoLocationServiceModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiClientConnector get() {
    return provideInstance(module);
  }

  public static GoogleApiClientConnector provideInstance(GeoLocationServiceModule module) {
    return provideGoogleApiClientConnector(module);
  }

  public static GoogleApiClientConnector provideGoogleApiClientConnector(GeoLocationServiceModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.googleApiClientConnector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
