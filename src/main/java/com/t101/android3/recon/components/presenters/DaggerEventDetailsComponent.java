/*
 * Fills an EventDetailsPresenter with an event actions service and an event service, both taken
 * from one EventDetailsModule. The Builder creates a default module when none is given, so build()
 * always succeeds. Each inject call asks the module again for both services.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.EventDetailsModule;
import com.t101.android3.recon.modules.EventDetailsModule_ProvideEventActionsServiceFactory;
import com.t101.android3.recon.modules.EventDetailsModule_ProvideEventServiceFactory;
import com.t101.android3.recon.presenters.EventDetailsPresenter;
import com.t101.android3.recon.presenters.EventDetailsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerEventDetailsComponent implements EventDetailsComponent {
  private EventDetailsModule eventDetailsModule;

  private DaggerEventDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.eventDetailsModule = builder.eventDetailsModule;
  }

  /**
   * The event actions service is injected before the event service. Neither is cached, so each
   * presenter gets freshly requested instances.
   */
  private EventDetailsPresenter injectMembers(EventDetailsPresenter instance) {
    EventDetailsPresenter_MembersInjector.injectEventActionsApiService(instance, EventDetailsModule_ProvideEventActionsServiceFactory.provideEventActionsService(eventDetailsModule));
    EventDetailsPresenter_MembersInjector.injectEventService(instance, EventDetailsModule_ProvideEventServiceFactory.provideEventService(eventDetailsModule));
    return instance;
  }

  @Override
  public void inject(EventDetailsPresenter eventDetailsPresenter) {
    injectMembers(eventDetailsPresenter);
  }

  public static final class Builder {
    private EventDetailsModule eventDetailsModule;

    private Builder() {}

    /**
     * A missing module is replaced with new EventDetailsModule(), so setting one is optional.
     */
    public EventDetailsComponent build() {
      if (eventDetailsModule == null) {
        this.eventDetailsModule = new EventDetailsModule();
      }
      return new DaggerEventDetailsComponent(this);
    }

    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      this.eventDetailsModule = Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }
  }
}
