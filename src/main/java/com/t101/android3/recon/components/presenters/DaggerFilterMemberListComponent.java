/*
 * Fills a FilterMemberListPresenter with a profile filter cache, a profile filter service and an
 * interests service from one FilterMemberListModule. The module must be given to the Builder,
 * because build() throws if it is absent. The profile filter cache goes through a DoubleCheck
 * provider, so every presenter injected by one component instance shares one cache. The two
 * services are requested from the module anew on every injection.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.modules.presenters.FilterMemberListModule;
import com.t101.android3.recon.modules.presenters.FilterMemberListModule_ProvideInterestServiceFactory;
import com.t101.android3.recon.modules.presenters.FilterMemberListModule_ProvideProfileFilterCacheFactory;
import com.t101.android3.recon.modules.presenters.FilterMemberListModule_ProvideProfileFilterServiceFactory;
import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter;
import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFilterMemberListComponent implements FilterMemberListComponent {
  private FilterMemberListModule filterMemberListModule;

  /**
   * Memoized: the first get() creates the cache through the module, and later calls return that
   * same object for this component's lifetime.
   */
  private Provider<ProfileFilterCache> profileFilterCache;

  private DaggerFilterMemberListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wraps the module's factory so the cache is created lazily and only once. It reads the
    // builder's module, which build() has already checked is set.
    this.profileFilterCache =
        DoubleCheck.provider(FilterMemberListModule_ProvideProfileFilterCacheFactory.create(builder.filterMemberListModule));

    this.filterMemberListModule = builder.filterMemberListModule;
  }

  /**
   * The cache is injected first from the shared provider. The profile filter service and interests
   * service are fresh module calls each time.
   */
  private FilterMemberListPresenter injectMembers(FilterMemberListPresenter instance) {
    FilterMemberListPresenter_MembersInjector.injectProfileFilterCache(instance, profileFilterCache.get());
    FilterMemberListPresenter_MembersInjector.injectProfileFilterService(instance, FilterMemberListModule_ProvideProfileFilterServiceFactory.provideProfileFilterService(filterMemberListModule));
    FilterMemberListPresenter_MembersInjector.injectInterestsService(instance, FilterMemberListModule_ProvideInterestServiceFactory.provideInterestService(filterMemberListModule));
    return instance;
  }

  @Override
  public void inject(FilterMemberListPresenter filterMemberListPresenter) {
    injectMembers(filterMemberListPresenter);
  }

  public static final class Builder {
    private FilterMemberListModule filterMemberListModule;

    private Builder() {}

    /**
     * The module is mandatory; without it, build() raises IllegalStateException naming
     * FilterMemberListModule.
     */
    public FilterMemberListComponent build() {
      if (filterMemberListModule == null) {
        throw new IllegalStateException(FilterMemberListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterMemberListComponent(this);
    }

    public Builder filterMemberListModule(FilterMemberListModule filterMemberListModule) {
      this.filterMemberListModule = Preconditions.checkNotNull(filterMemberListModule);
      return this;
    }
  }
}
