/*
 * Sets the package-private eventService field of an EventsPresenter from outside that class.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IEventService;

public final class EventsPresenter_MembersInjector {
  public static void injectEventService(EventsPresenter instance, IEventService eventService) {
    instance.eventService = eventService;
  }
}
