/*
 * Fills a T101LocationUpdateService with an app settings cache and a geolocation service. The
 * Builder supplies a default module for each one that was not set, then hands itself to the
 * private constructor. The constructor's initialize step creates a DoubleCheck-memoized settings
 * cache provider and stores the geolocation module. On each inject call, the settings cache comes
 * from that shared provider, so services injected by one component instance share one cache. The
 * location service is rebuilt from the module's provide methods on every call.
 */
package com.t101.android3.recon.components;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.intentServices.T101LocationUpdateService;
import com.t101.android3.recon.intentServices.T101LocationUpdateService_MembersInjector;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.modules.AppSettingsModule;
import com.t101.android3.recon.modules.AppSettingsModule_ProvideAppSettingsCacheFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGeoLocationServiceFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationUpdateServiceComponent implements LocationUpdateServiceComponent {
  private GeoLocationServiceModule geoLocationServiceModule;

  /**
   * Lazily created on its first get(); after that, every injection from this component receives
   * the same cache instance.
   */
  private Provider<LocalCacheProvider<ApiAppSettings>> appSettingsCache;

  private DaggerLocationUpdateServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider is built from the builder's module, so the builder must already hold a non-null
   * module. build() guarantees this before the constructor runs.
   */
  private void initialize(final Builder builder) {

    this.appSettingsCache =
        DoubleCheck.provider(AppSettingsModule_ProvideAppSettingsCacheFactory.create(builder.appSettingsModule));

    this.geoLocationServiceModule = builder.geoLocationServiceModule;
  }

  /**
   * Injection order here is settings cache first, then location service. Each service instance
   * gets its own newly requested location service.
   */
  private T101LocationUpdateService injectMembers(T101LocationUpdateService instance) {
    T101LocationUpdateService_MembersInjector.injectSettingsCache(instance, appSettingsCache.get());
    T101LocationUpdateService_MembersInjector.injectLocationService(instance, geoLocationService());
    return instance;
  }

  @Override
  public void inject(T101LocationUpdateService locationUpdateService) {
    injectMembers(locationUpdateService);
  }

  /**
   * Passes the module and three objects drawn from it (an API client connector, a location cache
   * connector and a geolocation API service) into the service's provide method. None of these are
   * cached by this component.
   */
  public IGeoLocationService geoLocationService() {
    return GeoLocationServiceModule_ProvideGeoLocationServiceFactory.provideGeoLocationService(
        geoLocationServiceModule,
        GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory.provideGoogleApiClientConnector(geoLocationServiceModule),
        GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory.provideLocationCacheConnector(geoLocationServiceModule),
        GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory.provideGeoLocationApiService(geoLocationServiceModule));
  }

  public static final class Builder {
    private AppSettingsModule appSettingsModule;

    private GeoLocationServiceModule geoLocationServiceModule;

    private Builder() {}

    /**
     * Neither module is required: a missing one becomes a new default instance, so build() alone
     * always succeeds.
     */
    public LocationUpdateServiceComponent build() {
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      if (geoLocationServiceModule == null) {
        this.geoLocationServiceModule = new GeoLocationServiceModule();
      }
      return new DaggerLocationUpdateServiceComponent(this);
    }

    public Builder appSettingsModule(AppSettingsModule appSettingsModule) {
      this.appSettingsModule = Preconditions.checkNotNull(appSettingsModule);
      return this;
    }

    public Builder geoLocationServiceModule(
        GeoLocationServiceModule geoLocationServiceModule) {
      // Null is refused immediately by checkNotNull rather than being silently replaced with a
      // default later.
      this.geoLocationServiceModule = Preconditions.checkNotNull(geoLocationServiceModule);
      return this;
    }
  }
}
