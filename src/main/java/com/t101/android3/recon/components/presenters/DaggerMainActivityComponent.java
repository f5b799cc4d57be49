/*
 * Wires the services and caches a MainActivityPresenter needs, using Dagger. A caller gets a
 * Builder through builder(), must give it a MainActivityModule, and then calls build(). The
 * resulting component keeps only that module. On each inject call it asks the module's provider
 * factories for fourteen dependencies and sets each one on the presenter through
 * MainActivityPresenter_MembersInjector. No provided value is stored in the component, so every
 * injection goes back to the module.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.MainActivityModule;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvicesMemberOptionsServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideApiAccountServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideApiSessionCacheFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideAppSettingsCacheFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideAppSetttingsServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideFilterServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideNotificationsServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvidePreferencesFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideRegistrationCacheFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideSessionServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvideVerificationServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvidesPrivacyServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_ProvidesProfileInterestsServiceFactory;
import com.t101.android3.recon.modules.presenters.MainActivityModule_RepermissionServiceFactory;
import com.t101.android3.recon.presenters.MainActivityPresenter;
import com.t101.android3.recon.presenters.MainActivityPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainActivityComponent implements MainActivityComponent {
/**
 * The component's only state is the module handed over by the Builder. Every provider call in
 * injectMembers reads it, and it is never null after build, because build refuses to continue
 * without it.
 */
private MainActivityModule mainActivityModule;

  /**
   * Private, so a component can only come from Builder.build, which has already checked that the
   * module is present.
   */
  private DaggerMainActivityComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // Copies the module reference without keeping the Builder, so setter calls made on the Builder
    // afterwards do not change this component.
    this.mainActivityModule = builder.mainActivityModule;
    
    
    
  }


  /**
   * Each line passes the stored module to a static provider factory and hands the result to the
   * matching setter. If any provider throws, the remaining setters do not run and the presenter is
   * left partly filled. Returns the same instance it received.
   */
  private MainActivityPresenter injectMembers(MainActivityPresenter instance) {
    
    MainActivityPresenter_MembersInjector.setRepermissionService(instance, MainActivityModule_RepermissionServiceFactory.provideRepermissionService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setProfileNotificationService(instance, MainActivityModule_ProvideNotificationsServiceFactory.provideProfileNotificationService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setPreferencesService(instance, MainActivityModule_ProvidePreferencesFactory.providePreferencesService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setSessionsService(instance, MainActivityModule_ProvideSessionServiceFactory.provideSessionsService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setAppSettingsService(instance, MainActivityModule_ProvideAppSetttingsServiceFactory.provideAppSettingsService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setAppSettingsCache(instance, MainActivityModule_ProvideAppSettingsCacheFactory.provideAppSettingsCache(mainActivityModule));
    MainActivityPresenter_MembersInjector.setProfileFilterService(instance, MainActivityModule_ProvideFilterServiceFactory.provideProfileFilterService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setSessionCache(instance, MainActivityModule_ProvideApiSessionCacheFactory.provideApiSessionCache(mainActivityModule));
    MainActivityPresenter_MembersInjector.setRegistrationCache(instance, MainActivityModule_ProvideRegistrationCacheFactory.provideRegistrationCache(mainActivityModule));
    MainActivityPresenter_MembersInjector.setMemberOptionsService(instance, MainActivityModule_ProvicesMemberOptionsServiceFactory.provideMemberOptionsService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setProfileInterestsService(instance, MainActivityModule_ProvidesProfileInterestsServiceFactory.provideProfileInterestsService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setPrivacySettingsService(instance, MainActivityModule_ProvidesPrivacyServiceFactory.providePrivacySettingsService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setVerificationService(instance, MainActivityModule_ProvideVerificationServiceFactory.provideVerificationService(mainActivityModule));
    MainActivityPresenter_MembersInjector.setApiAccountService(instance, MainActivityModule_ProvideApiAccountServiceFactory.provideApiAccountService(mainActivityModule));
    return instance;
  }

  @Override
  public void inject(MainActivityPresenter presenter) {
    injectMembers(presenter);
  }

  /**
   * Collects the one required module before a component can be created.
   */
  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private Builder() {
    }

    /**
     * Unlike the other component builders in this package, this one has no default module. If none
     * was set, build throws IllegalStateException with the module's canonical class name followed
     * by "must be set".
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module can never
      // reach build. Calling the setter twice keeps the last module, and it returns this for
      // chaining.
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }
  }
}
