/*
 * Builds the geolocation dependencies for Dagger. Two connectors are created with new, an
 * IGeoLocationApiService is built through Retrofit from getApiRetrofit, and an IGeoLocationService
 * is assembled from those three. Dagger fills the parameters of geoLocationService from the other
 * provides methods in this module, so the connectors and the API service exist before the service
 * that uses them.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.GoogleApiClientConnector;
import com.t101.android3.recon.connectors.LocationCacheConnector;
import com.t101.android3.recon.repositories.services.IGeoLocationApiService;
import com.t101.android3.recon.services.GeoLocationService;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import dagger.Module;
import dagger.Provides;

@Module
public class GeoLocationServiceModule {

    /**
     * Creates a new connector for each request; this module keeps nothing for reuse.
     */
    @Provides
    GoogleApiClientConnector googleApiClientConnector() {

        return new GoogleApiClientConnector();
    }

    @Provides
    LocationCacheConnector locationCacheConnector() {

        return new LocationCacheConnector();
    }

    @Provides
    IGeoLocationApiService geoLocationApiService() {

        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IGeoLocationApiService.class);
    }

    /**
     * The parameters come from the three methods above, so changing their types means changing the
     * matching provides methods.
     */
    @Provides
    IGeoLocationService geoLocationService(GoogleApiClientConnector googleApiClientConnector,
                                           LocationCacheConnector locationCacheConnector,
                                           IGeoLocationApiService geoLocationApiService) {

        return new GeoLocationService(googleApiClientConnector,
                locationCacheConnector,
                geoLocationApiService);
    }
}
