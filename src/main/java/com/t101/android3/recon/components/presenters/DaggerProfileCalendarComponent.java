/*
 * Sets the calendar service on a ProfileCalendarPresenter from a ProfileCalendarModule. If the
 * Builder's optional module is missing, build replaces it with a default one. Every inject asks
 * the module's factory for the service again.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.ProfileCalendarModule;
import com.t101.android3.recon.modules.presenters.ProfileCalendarModule_ProvideProfileCalendarServiceFactory;
import com.t101.android3.recon.presenters.ProfileCalendarPresenter;
import com.t101.android3.recon.presenters.ProfileCalendarPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileCalendarComponent implements ProfileCalendarComponent {
/**
 * The module the calendar service is drawn from. It is never null after build.
 */
private ProfileCalendarModule profileCalendarModule;

  private DaggerProfileCalendarComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.profileCalendarModule = builder.profileCalendarModule;
    
    
  }


  private ProfileCalendarPresenter injectMembers(ProfileCalendarPresenter instance) {
    
    // The only dependency. The stored module is passed to the factory's static provider on each
    // call.
    ProfileCalendarPresenter_MembersInjector.injectCalendarService(instance, ProfileCalendarModule_ProvideProfileCalendarServiceFactory.provideProfileCalendarService(profileCalendarModule));
    return instance;
  }

  @Override
  public void inject(ProfileCalendarPresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private ProfileCalendarModule profileCalendarModule;

    private Builder() {
    }

    public ProfileCalendarComponent build() {
      // Default-constructs the module when the caller did not set one.
      if (profileCalendarModule == null) {
        this.profileCalendarModule = new ProfileCalendarModule();
      }
      return new DaggerProfileCalendarComponent(this);
    }

    public Builder profileCalendarModule(ProfileCalendarModule profileCalendarModule) {
      // Rejects null through Preconditions.checkNotNull, which throws NullPointerException, and
      // returns this so the call can be chained into build.
      this.profileCalendarModule = Preconditions.checkNotNull(profileCalendarModule);
      return this;
    }
  }
}
