/*
 * Static setters that assign the presenter's event and photo services directly through
 * package-private fields, so they must stay in the presenter's package.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IEventService;
import com.t101.android3.recon.repositories.services.IPastEventPhotosService;

public final class PastEventPhotosPresenter_MembersInjector {
  public static void injectEventService(
      PastEventPhotosPresenter instance, IEventService eventService) {
    instance.eventService = eventService;
  }

  public static void injectPhotosService(
      PastEventPhotosPresenter instance, IPastEventPhotosService photosService) {
    instance.photosService = photosService;
  }
}
