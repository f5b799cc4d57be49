/*
 * Assigns the location count service and the location cache to the matching package-private fields
 * of a LocationFilterPresenter, one static method per field, without checking the values.
 */
package com.t101.android3.recon.presenters.filters;

import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.repositories.services.LocationCountService;

public final class LocationFilterPresenter_MembersInjector {
  public static void injectLocationCountService(
      LocationFilterPresenter instance, LocationCountService locationCountService) {
    instance.locationCountService = locationCountService;
  }

  public static void injectLocationCache(
      LocationFilterPresenter instance, ApiLocationCache locationCache) {
    instance.locationCache = locationCache;
  }
}
