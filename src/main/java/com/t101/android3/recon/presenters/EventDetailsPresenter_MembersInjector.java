/*
 * Assigns EventDetailsPresenter's two service fields directly, which works because those fields
 * are package-private and this class shares their package.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IEventService;

public final class EventDetailsPresenter_MembersInjector {
  public static void injectEventActionsApiService(
      EventDetailsPresenter instance, IEventActionsApiService eventActionsApiService) {
    instance.eventActionsApiService = eventActionsApiService;
  }

  public static void injectEventService(
      EventDetailsPresenter instance, IEventService eventService) {
    instance.eventService = eventService;
  }
}
