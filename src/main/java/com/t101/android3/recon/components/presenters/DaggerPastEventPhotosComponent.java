/*
 * Supplies a PastEventPhotosPresenter with an event service and a past-event photos service, both
 * taken from an EventsModule. The Builder accepts an optional module and otherwise
 * default-constructs one. Each inject call fetches both services again from that module's
 * factories.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EventsModule;
import com.t101.android3.recon.modules.presenters.EventsModule_ProvideEventServiceFactory;
import com.t101.android3.recon.modules.presenters.EventsModule_ProvidePastEventPhotosServiceFactory;
import com.t101.android3.recon.presenters.PastEventPhotosPresenter;
import com.t101.android3.recon.presenters.PastEventPhotosPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPastEventPhotosComponent implements PastEventPhotosComponent {
private EventsModule eventsModule;

  private DaggerPastEventPhotosComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.eventsModule = builder.eventsModule;
    
    
  }


  /**
   * Both dependencies come from the same module instance, so a replacement module passed to the
   * Builder controls both of them.
   */
  private PastEventPhotosPresenter injectMembers(PastEventPhotosPresenter instance) {
    
    PastEventPhotosPresenter_MembersInjector.injectEventService(instance, EventsModule_ProvideEventServiceFactory.provideEventService(eventsModule));
    PastEventPhotosPresenter_MembersInjector.injectPhotosService(instance, EventsModule_ProvidePastEventPhotosServiceFactory.providePastEventPhotosService(eventsModule));
    return instance;
  }

  @Override
  public void inject(PastEventPhotosPresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private EventsModule eventsModule;

    private Builder() {
    }

    public PastEventPhotosComponent build() {
      // Falls back to a default EventsModule when none was supplied.
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      return new DaggerPastEventPhotosComponent(this);
    }

    public Builder eventsModule(EventsModule eventsModule) {
      // Stores a non-null module, throws NullPointerException on null, and returns the Builder for
      // chaining.
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }
  }
}
