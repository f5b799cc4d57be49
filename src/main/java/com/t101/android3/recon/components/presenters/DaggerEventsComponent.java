/*
 * Fills an EventsPresenter with an event service taken from an EventsModule. A default module is
 * created when none is set.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EventsModule;
import com.t101.android3.recon.modules.presenters.EventsModule_ProvideEventServiceFactory;
import com.t101.android3.recon.presenters.EventsPresenter;
import com.t101.android3.recon.presenters.EventsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerEventsComponent implements EventsComponent {
  private EventsModule eventsModule;

  private DaggerEventsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.eventsModule = builder.eventsModule;
  }

  /**
   * Requests the event service from the module on every injection; no instance is kept between
   * calls.
   */
  private EventsPresenter injectMembers(EventsPresenter instance) {
    EventsPresenter_MembersInjector.injectEventService(instance, EventsModule_ProvideEventServiceFactory.provideEventService(eventsModule));
    return instance;
  }

  @Override
  public void inject(EventsPresenter eventsPresenter) {
    injectMembers(eventsPresenter);
  }

  public static final class Builder {
    private EventsModule eventsModule;

    private Builder() {}

    /**
     * Supplies a new EventsModule when the setter was not called, so build() with no arguments is
     * valid.
     */
    public EventsComponent build() {
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      return new DaggerEventsComponent(this);
    }

    public Builder eventsModule(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }
  }
}
