/*
 * Assigns Dagger's resolved dependencies straight into the service's package-private fields. It
 * lives in the same package because those fields are not private. The component calls these
 * setters from the service's `onCreate`.
 */
package com.t101.android3.recon.intentServices;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

@SuppressWarnings("unchecked")
public final class T101LocationUpdateService_MembersInjector {
  public static void injectSettingsCache(
      T101LocationUpdateService instance, LocalCacheProvider<ApiAppSettings> settingsCache) {
    instance.settingsCache = settingsCache;
  }

  public static void injectLocationService(
      T101LocationUpdateService instance, IGeoLocationService locationService) {
    instance.locationService = locationService;
  }
}
