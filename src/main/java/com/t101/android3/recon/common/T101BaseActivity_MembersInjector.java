/*
 * Static setters that write a geolocation service and an app-settings cache straight into
 * T101BaseActivity's injected fields. Each call overwrites the field's previous value.
 */
package com.t101.android3.recon.common;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

public final class T101BaseActivity_MembersInjector {
    public static void injectAppSettingsCache(T101BaseActivity instance, LocalCacheProvider<ApiAppSettings> appSettingsCache) {
        instance.appSettingsCache = appSettingsCache;
    }

    public static void injectGeoLocationService(T101BaseActivity instance, IGeoLocationService geoLocationService) {
        instance.geoLocationService = geoLocationService;
    }

}
