/*
 * Fills a T101BaseActivity with a geolocation service and an app settings cache. A Builder
 * collects the two modules and creates a default instance for any module that was not set. It then
 * passes itself to the private constructor, whose initialize step wires the providers once. Each
 * inject call hands both dependencies to the activity's members injector. The settings cache is
 * wrapped in DoubleCheck, so every activity injected by one component instance gets the same cache
 * object. The geolocation service is requested from its module again on every call.
 */
package com.t101.android3.recon.components;

import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.common.T101BaseActivity_MembersInjector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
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

public final class DaggerBaseActivityComponent implements BaseActivityComponent {
  private GeoLocationServiceModule geoLocationServiceModule;

  /**
   * Memoized through DoubleCheck: the first get() runs the module's provide method, and later
   * calls return that same object.
   */
  private Provider<LocalCacheProvider<ApiAppSettings>> appSettingsCache;

  private DaggerBaseActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Only the factory is created here. The module's provide method runs at the first get(), which
    // happens during the first inject.
    this.appSettingsCache =
        DoubleCheck.provider(AppSettingsModule_ProvideAppSettingsCacheFactory.create(builder.appSettingsModule));

    this.geoLocationServiceModule = builder.geoLocationServiceModule;
  }

  private T101BaseActivity injectMembers(T101BaseActivity instance) {
    // The geolocation service is obtained first, through a fresh call to geoLocationService(). The
    // settings cache that follows comes from the shared memoized provider.
    T101BaseActivity_MembersInjector.injectGeoLocationService(instance, geoLocationService());
    T101BaseActivity_MembersInjector.injectAppSettingsCache(instance, appSettingsCache.get());
    return instance;
  }

  @Override
  public void inject(T101BaseActivity baseActivity) {
    injectMembers(baseActivity);
  }

  /**
   * Assembles the service from three collaborators that the same module supplies: an API client
   * connector, a location cache connector and a geolocation API service. The component caches none
   * of them, so each call asks the module again.
   */
  public IGeoLocationService geoLocationService() {
    return GeoLocationServiceModule_ProvideGeoLocationServiceFactory.provideGeoLocationService(
        geoLocationServiceModule,
        GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory.provideGoogleApiClientConnector(geoLocationServiceModule),
        GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory.provideLocationCacheConnector(geoLocationServiceModule),
        GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory.provideGeoLocationApiService(geoLocationServiceModule));
  }

  public static final class Builder {
    private GeoLocationServiceModule geoLocationServiceModule;

    private AppSettingsModule appSettingsModule;

    private Builder() {}

    /**
     * An unset module is replaced by a new default instance, so calling build() with no setters is
     * valid.
     */
    public BaseActivityComponent build() {
      if (geoLocationServiceModule == null) {
        this.geoLocationServiceModule = new GeoLocationServiceModule();
      }
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      return new DaggerBaseActivityComponent(this);
    }

    public Builder geoLocationServiceModule(
        GeoLocationServiceModule geoLocationServiceModule) {
      // checkNotNull rejects null at once, so an explicit null never reaches build() and never
      // falls through to the default.
      this.geoLocationServiceModule = Preconditions.checkNotNull(geoLocationServiceModule);
      return this;
    }

    public Builder appSettingsModule(AppSettingsModule appSettingsModule) {
      this.appSettingsModule = Preconditions.checkNotNull(appSettingsModule);
      return this;
    }
  }
}
