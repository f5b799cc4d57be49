/*
 * Fills a T101SessionLessPresenter with seven dependencies, all drawn from one
 * AnonymousSessionModule. These are the app settings cache and service, the sessions service and
 * cache, the online member count service, the interests service and the application id service.
 * The Builder requires the module to be set, and build() throws otherwise. The constructor just
 * stores that module. Every inject call invokes each provide method afresh, because this component
 * keeps no memoized providers. As a result, two presenters injected by one component are not given
 * shared cache objects by this component.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.AnonymousSessionModule;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_AppSettingsCacheFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_AppSettingsServiceFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_ApplicationIdServiceFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_InterestsServiceFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_OnlineMemberCountServiceFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_SessionCacheFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_SessionsServiceFactory;
import com.t101.android3.recon.presenters.T101SessionLessPresenter;
import com.t101.android3.recon.presenters.T101SessionLessPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAnonymousSessionComponent implements AnonymousSessionComponent {
  /**
   * Holds the only module this component uses; it is non-null after build() succeeds.
   */
  private AnonymousSessionModule anonymousSessionModule;

  private DaggerAnonymousSessionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.anonymousSessionModule = builder.anonymousSessionModule;
  }

  /**
   * Calls the seven provide methods in sequence, one per presenter member. Any of them throwing
   * leaves the presenter partly injected.
   */
  private T101SessionLessPresenter injectMembers(T101SessionLessPresenter instance) {
    T101SessionLessPresenter_MembersInjector.injectAppSettingsCache(instance, AnonymousSessionModule_AppSettingsCacheFactory.provideAppSettingsCache(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectAppSettingsService(instance, AnonymousSessionModule_AppSettingsServiceFactory.provideAppSettingsService(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectSessionsService(instance, AnonymousSessionModule_SessionsServiceFactory.provideSessionsService(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectSessionCache(instance, AnonymousSessionModule_SessionCacheFactory.provideSessionCache(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectOnlineMemberCountService(instance, AnonymousSessionModule_OnlineMemberCountServiceFactory.provideOnlineMemberCountService(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectInterestsService(instance, AnonymousSessionModule_InterestsServiceFactory.provideInterestsService(anonymousSessionModule));
    T101SessionLessPresenter_MembersInjector.injectApplicationIdService(instance, AnonymousSessionModule_ApplicationIdServiceFactory.provideApplicationIdService(anonymousSessionModule));
    return instance;
  }

  @Override
  public void inject(T101SessionLessPresenter t101SessionLessPresenter) {
    injectMembers(t101SessionLessPresenter);
  }

  public static final class Builder {
    private AnonymousSessionModule anonymousSessionModule;

    private Builder() {}

    /**
     * No default module exists here, so omitting the setter makes build() throw
     * IllegalStateException with the module's class name.
     */
    public AnonymousSessionComponent build() {
      if (anonymousSessionModule == null) {
        throw new IllegalStateException(AnonymousSessionModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnonymousSessionComponent(this);
    }

    public Builder anonymousSessionModule(AnonymousSessionModule anonymousSessionModule) {
      // Throws NullPointerException for null, keeping the field either unset or non-null.
      this.anonymousSessionModule = Preconditions.checkNotNull(anonymousSessionModule);
      return this;
    }
  }
}
