/*
 * Supplies a MemberListPresenter with its API services, caches and a geolocation service, drawing
 * on three Dagger modules. The Builder accepts each module optionally and default-constructs any
 * that were left unset, and the component then copies all three. inject hands the presenter to
 * injectMembers, which sets eight dependencies. Two go through the ProfileInteractionsPresenter
 * injector and the other six through MemberListPresenter's own injector. One of the six, the
 * geolocation service, is assembled by geoLocationService from three other providers of the
 * geolocation module.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.GeoLocationServiceModule;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGeoLocationServiceFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory;
import com.t101.android3.recon.modules.GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory;
import com.t101.android3.recon.modules.presenters.DeviceTokenModule;
import com.t101.android3.recon.modules.presenters.DeviceTokenModule_ProvideGoogleApiClientConnectorFactory;
import com.t101.android3.recon.modules.presenters.DeviceTokenModule_ProvideSharedPreferencesConnectorFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideBlockedProfileServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideMemberListApiServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideProfileActionApiServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvideRelationshipApiServiceFactory;
import com.t101.android3.recon.modules.presenters.MemberListModule_ProvidesApiLocationCacheFactory;
import com.t101.android3.recon.presenters.MemberListPresenter;
import com.t101.android3.recon.presenters.MemberListPresenter_MembersInjector;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter_MembersInjector;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import dagger.internal.Preconditions;

public final class DaggerMemberListComponent implements MemberListComponent {
/**
 * Source for the profile-action, relationship, location cache, member-list API and blocked-profile
 * providers.
 */
private MemberListModule memberListModule;

/**
 * Source for the device token service and the device settings cache.
 */
private DeviceTokenModule deviceTokenModule;

/**
 * Source for geoLocationService and the three collaborators it combines.
 */
private GeoLocationServiceModule geoLocationServiceModule;

  private DaggerMemberListComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // All three fields are non-null here, because build fills in any missing module before calling
    // the constructor.
    this.memberListModule = builder.memberListModule;
    
    this.deviceTokenModule = builder.deviceTokenModule;
    
    this.geoLocationServiceModule = builder.geoLocationServiceModule;
    
    
  }


  private MemberListPresenter injectMembers(MemberListPresenter instance) {
    
    // The profile-action and relationship services are set through the
    // ProfileInteractionsPresenter injector, before any member specific to the member list.
    ProfileInteractionsPresenter_MembersInjector.injectProfileActionsApiService(instance, MemberListModule_ProvideProfileActionApiServiceFactory.provideProfileActionApiService(memberListModule));
    ProfileInteractionsPresenter_MembersInjector.injectRelationshipApiService(instance, MemberListModule_ProvideRelationshipApiServiceFactory.provideRelationshipApiService(memberListModule));
    // The device token service comes from a factory named ProvideGoogleApiClientConnector, and the
    // settings cache from one named ProvideSharedPreferencesConnector. Go by the method actually
    // called, not by the factory's name.
    MemberListPresenter_MembersInjector.injectDeviceTokenService(instance, DeviceTokenModule_ProvideGoogleApiClientConnectorFactory.provideDeviceTokenService(deviceTokenModule));
    MemberListPresenter_MembersInjector.injectDeviceSettingsCache(instance, DeviceTokenModule_ProvideSharedPreferencesConnectorFactory.provideDeviceSettingsCache(deviceTokenModule));
    // The geolocation service is assembled by geoLocationService rather than taken from a single
    // provider.
    MemberListPresenter_MembersInjector.injectGeoLocationService(instance, geoLocationService());
    MemberListPresenter_MembersInjector.injectLocationCache(instance, MemberListModule_ProvidesApiLocationCacheFactory.provideApiLocationCache(memberListModule));
    MemberListPresenter_MembersInjector.injectMemberListApiService(instance, MemberListModule_ProvideMemberListApiServiceFactory.provideMemberListApiService(memberListModule));
    MemberListPresenter_MembersInjector.injectBlockingService(instance, MemberListModule_ProvideBlockedProfileServiceFactory.provideBlockedProfileService(memberListModule));
    return instance;
  }

  @Override
  public void inject(MemberListPresenter presenter) {
    injectMembers(presenter);
  }

  /**
   * The module's provideGeoLocationService receives the module together with a Google API client
   * connector, a location cache connector and a geolocation API service, each obtained from the
   * same module first. The method is public, so it can be called outside inject, and every call
   * repeats all four provider calls.
   */
  public  IGeoLocationService geoLocationService() {
    return GeoLocationServiceModule_ProvideGeoLocationServiceFactory.provideGeoLocationService(geoLocationServiceModule, GeoLocationServiceModule_ProvideGoogleApiClientConnectorFactory.provideGoogleApiClientConnector(geoLocationServiceModule), GeoLocationServiceModule_ProvideSharedPreferencesConnectorFactory.provideLocationCacheConnector(geoLocationServiceModule), GeoLocationServiceModule_ProvideGeoLocationApiServiceFactory.provideGeoLocationApiService(geoLocationServiceModule));
  }

  public static final class Builder {
    private MemberListModule memberListModule;

    private DeviceTokenModule deviceTokenModule;

    private GeoLocationServiceModule geoLocationServiceModule;

    private Builder() {
    }

    /**
     * Each missing module is replaced by a default-constructed one, so build never fails for lack
     * of a module. Any module passed in through a setter is kept as given.
     */
    public MemberListComponent build() {
      if (memberListModule == null) {
        this.memberListModule = new MemberListModule();
      }
      if (deviceTokenModule == null) {
        this.deviceTokenModule = new DeviceTokenModule();
      }
      if (geoLocationServiceModule == null) {
        this.geoLocationServiceModule = new GeoLocationServiceModule();
      }
      return new DaggerMemberListComponent(this);
    }

    /**
     * Each setter rejects null with NullPointerException and returns this. Any subset of the
     * setters may be called before build.
     */
    public Builder memberListModule(MemberListModule memberListModule) {
      this.memberListModule = Preconditions.checkNotNull(memberListModule);
      return this;
    }

    public Builder deviceTokenModule(DeviceTokenModule deviceTokenModule) {
      this.deviceTokenModule = Preconditions.checkNotNull(deviceTokenModule);
      return this;
    }

    public Builder geoLocationServiceModule(GeoLocationServiceModule geoLocationServiceModule) {
      this.geoLocationServiceModule = Preconditions.checkNotNull(geoLocationServiceModule);
      return this;
    }
  }
}
