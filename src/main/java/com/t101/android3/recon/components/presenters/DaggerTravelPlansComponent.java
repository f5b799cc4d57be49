/*
 * Builds a component that injects a travel plan service into two presenters, the plans presenter
 * and the plan list presenter, from one shared TravelPlansModule. The builder takes the module
 * from travelPlansModule() or creates a default in build(). Both inject methods pass that same
 * module to the same provider factory.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.TravelPlansModule;
import com.t101.android3.recon.modules.presenters.TravelPlansModule_ProvidesTravelPlanServiceFactory;
import com.t101.android3.recon.presenters.TravelPlanListPresenter;
import com.t101.android3.recon.presenters.TravelPlanListPresenter_MembersInjector;
import com.t101.android3.recon.presenters.TravelPlansPresenter;
import com.t101.android3.recon.presenters.TravelPlansPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTravelPlansComponent implements TravelPlansComponent {
  private TravelPlansModule module;

  private DaggerTravelPlansComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void applyBuilder(Builder builder) {
    this.module = builder.module;
  }

  /**
   * This helper and the plans helper differ only in the injector class they call. Each calls the
   * factory separately, so each presenter gets whatever the module provides on that call.
   */
  private TravelPlanListPresenter injectListPresenter(TravelPlanListPresenter instance) {
    TravelPlanListPresenter_MembersInjector.injectTravelPlanService(
        instance, TravelPlansModule_ProvidesTravelPlanServiceFactory.providesTravelPlanService(module));
    return instance;
  }

  private TravelPlansPresenter injectPlansPresenter(TravelPlansPresenter instance) {
    TravelPlansPresenter_MembersInjector.injectTravelPlanService(
        instance, TravelPlansModule_ProvidesTravelPlanServiceFactory.providesTravelPlanService(module));
    return instance;
  }

  @Override
  public void injectPlans(TravelPlansPresenter travelPlansPresenter) {
    injectPlansPresenter(travelPlansPresenter);
  }

  @Override
  public void injectList(TravelPlanListPresenter travelPlanListPresenter) {
    injectListPresenter(travelPlanListPresenter);
  }

  public static final class Builder {
    private TravelPlansModule module;

    private Builder() {}

    public TravelPlansComponent build() {
      // A default module means builder().build() works without any setup.
      if (module == null) {
        this.module = new TravelPlansModule();
      }
      return new DaggerTravelPlansComponent(this);
    }

    public Builder travelPlansModule(TravelPlansModule module) {
      // A null module throws NullPointerException, so an explicit module is always non-null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
