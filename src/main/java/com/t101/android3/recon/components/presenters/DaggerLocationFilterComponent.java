package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.modules.presenters.LocationFilterModule;
import com.t101.android3.recon.modules.presenters.LocationFilterModule_ProvideLocationCacheFactory;
import com.t101.android3.recon.modules.presenters.LocationFilterModule_ProvideLocationCountServiceFactory;
import com.t101.android3.recon.presenters.filters.LocationFilterPresenter;
import com.t101.android3.recon.presenters.filters.LocationFilterPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills a LocationFilterPresenter with an ApiLocationCache and a location count service from a
 * LocationFilterModule. The Builder creates a default module if none is set. The location cache
 * sits behind a DoubleCheck provider, so presenters injected by the same component share one
 * cache. The count service is requested from the module on each injection.
 */
public final class DaggerLocationFilterComponent implements LocationFilterComponent {
  private LocationFilterModule locationFilterModule;

  /**
   * Created on the first get() and then reused for every later injection from this component
   * instance.
   */
  private Provider<ApiLocationCache> locationCache;

  private DaggerLocationFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.locationCache =
        DoubleCheck.provider(LocationFilterModule_ProvideLocationCacheFactory.create(builder.locationFilterModule));

    this.locationFilterModule = builder.locationFilterModule;
  }

  /**
   * The shared cache is injected first, then a location count service newly requested from the
   * module.
   */
  private LocationFilterPresenter injectMembers(LocationFilterPresenter instance) {
    LocationFilterPresenter_MembersInjector.injectLocationCache(instance, locationCache.get());
    LocationFilterPresenter_MembersInjector.injectLocationCountService(instance, LocationFilterModule_ProvideLocationCountServiceFactory.provideLocationCountService(locationFilterModule));
    return instance;
  }

  @Override
  public void inject(LocationFilterPresenter locationFilterPresenter) {
    injectMembers(locationFilterPresenter);
  }

  public static final class Builder {
    private LocationFilterModule locationFilterModule;

    private Builder() {}

    /**
     * Uses a new LocationFilterModule when none was provided, so build() never throws for a
     * missing module.
     */
    public LocationFilterComponent build() {
      if (locationFilterModule == null) {
        this.locationFilterModule = new LocationFilterModule();
      }
      return new DaggerLocationFilterComponent(this);
    }

    public Builder locationFilterModule(LocationFilterModule locationFilterModule) {
      this.locationFilterModule = Preconditions.checkNotNull(locationFilterModule);
      return this;
    }
  }
}
