/*
 * Fills a NewsfeedPresenter with member-list related services from a MemberListModule, and with
 * notification, event-action, feed and metrics services from a NewsfeedModule. The Builder takes
 * either module optionally and default-constructs any unset one in build, and the component copies
 * both. Each inject call runs injectMembers, which asks the two modules' factories for seven
 * dependencies and sets them on the presenter.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.MemberListModule;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideMemberListApiServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideProfileActionApiServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideRelationshipApiServiceFactory;
import com.t101.android3.recon.modules.presenters.NewsfeedModule;
import com.t101.android3.recon.modules.presenters.NewsfeedModule_GetEventActionsApiServiceFactory;
import com.t101.android3.recon.modules.presenters.NewsfeedModule_GetMetricsRepositoryFactory;
import com.t101.android3.recon.modules.presenters.NewsfeedModule_GetNewsfeedApiServiceFactory;
import com.t101.android3.recon.modules.presenters.NewsfeedModule_GetSystemApiServiceFactory;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter_MembersInjector;
import com.t101.android3.recon.presenters.newsfeed.NewsfeedPresenter;
import com.t101.android3.recon.presenters.newsfeed.NewsfeedPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNewsfeedComponent implements NewsfeedComponent {
/**
 * The same module type that DaggerMemberListComponent uses. Here only three of its providers are
 * called: profile actions, relationship and member-list API.
 */
private MemberListModule memberListModule;

/**
 * Its factories are reached through get-named methods rather than provide-named ones.
 */
private NewsfeedModule newsfeedModule;

  private DaggerNewsfeedComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.memberListModule = builder.memberListModule;
    
    this.newsfeedModule = builder.newsfeedModule;
    
    
  }


  private NewsfeedPresenter injectMembers(NewsfeedPresenter instance) {
    
    // The two ProfileInteractionsPresenter members are set first, then the five NewsfeedPresenter
    // setters. Every call passes a stored module, so supplying a different module to the Builder
    // changes every service that comes from it.
    ProfileInteractionsPresenter_MembersInjector.injectProfileActionsApiService(instance, MemberListModule_ProvideProfileActionApiServiceFactory.provideProfileActionApiService(memberListModule));
    ProfileInteractionsPresenter_MembersInjector.injectRelationshipApiService(instance, MemberListModule_ProvideRelationshipApiServiceFactory.provideRelationshipApiService(memberListModule));
    NewsfeedPresenter_MembersInjector.setMemberListApiService(instance, MemberListModule_ProvideMemberListApiServiceFactory.provideMemberListApiService(memberListModule));
    NewsfeedPresenter_MembersInjector.setSystemNotificationApiService(instance, NewsfeedModule_GetSystemApiServiceFactory.getSystemNotificationApiService(newsfeedModule));
    NewsfeedPresenter_MembersInjector.setEventActionsApiService(instance, NewsfeedModule_GetEventActionsApiServiceFactory.getEventActionsApiService(newsfeedModule));
    NewsfeedPresenter_MembersInjector.setNewsfeedApiService(instance, NewsfeedModule_GetNewsfeedApiServiceFactory.getNewsfeedApiService(newsfeedModule));
    NewsfeedPresenter_MembersInjector.setMetricsRepository(instance, NewsfeedModule_GetMetricsRepositoryFactory.getMetricsRepository(newsfeedModule));
    return instance;
  }

  @Override
  public void inject(NewsfeedPresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private MemberListModule memberListModule;

    private NewsfeedModule newsfeedModule;

    private Builder() {
    }

    /**
     * Default-constructs whichever module was not supplied. A module passed in through a setter is
     * kept, which lets a caller substitute its own.
     */
    public NewsfeedComponent build() {
      if (memberListModule == null) {
        this.memberListModule = new MemberListModule();
      }
      if (newsfeedModule == null) {
        this.newsfeedModule = new NewsfeedModule();
      }
      return new DaggerNewsfeedComponent(this);
    }

    public Builder memberListModule(MemberListModule memberListModule) {
      // Null is rejected here with NullPointerException, not later during injection.
      this.memberListModule = Preconditions.checkNotNull(memberListModule);
      return this;
    }

    public Builder newsfeedModule(NewsfeedModule newsfeedModule) {
      this.newsfeedModule = Preconditions.checkNotNull(newsfeedModule);
      return this;
    }
  }
}
