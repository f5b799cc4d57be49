/*
 * Supplies a ProfileDetailsPresenter with profile-action, relationship and profile services, all
 * from one ProfileModule. build default-constructs the module if none was given. inject passes the
 * presenter to injectMembers, which sets the first two services through the
 * ProfileInteractionsPresenter injector and the third through ProfileDetailsPresenter's own
 * injector.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.ProfileModule;
import com.t101.android3.recon.modules.presenters.ProfileModule_ProvideProfileActionsServiceFactory;
import com.t101.android3.recon.modules.presenters.ProfileModule_ProvideProfileServiceFactory;
import com.t101.android3.recon.modules.presenters.ProfileModule_ProvideRelationShipServiceFactory;
import com.t101.android3.recon.presenters.ProfileDetailsPresenter;
import com.t101.android3.recon.presenters.ProfileDetailsPresenter_MembersInjector;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements ProfileComponent {
/**
 * Source for all three dependencies. It is non-null once build has run.
 */
private ProfileModule profileModule;

  private DaggerProfileComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.profileModule = builder.profileModule;
    
    
  }


  private ProfileDetailsPresenter injectMembers(ProfileDetailsPresenter instance) {
    
    // The same two interaction members that the member-list and newsfeed components set, but taken
    // from ProfileModule's factories instead of MemberListModule's.
    ProfileInteractionsPresenter_MembersInjector.injectProfileActionsApiService(instance, ProfileModule_ProvideProfileActionsServiceFactory.provideProfileActionsApiService(profileModule));
    ProfileInteractionsPresenter_MembersInjector.injectRelationshipApiService(instance, ProfileModule_ProvideRelationShipServiceFactory.provideRelationShipService(profileModule));
    // Set last; this is the only member specific to ProfileDetailsPresenter.
    ProfileDetailsPresenter_MembersInjector.injectProfileService(instance, ProfileModule_ProvideProfileServiceFactory.provideProfileService(profileModule));
    return instance;
  }

  @Override
  public void inject(ProfileDetailsPresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private Builder() {
    }

    public ProfileComponent build() {
      // Falls back to a new ProfileModule when none was supplied, so build cannot fail for a
      // missing module.
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {
      // Null throws NullPointerException here. Otherwise the supplied module replaces the default
      // that build would create.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }
  }
}
