/*
 * Static helper that assigns a travel plan service straight to the package-private field of a
 * TravelPlanListPresenter.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.ITravelPlanService;

public final class TravelPlanListPresenter_MembersInjector {
 public static void injectTravelPlanService(TravelPlanListPresenter instance,
     ITravelPlanService travelPlanService) {
    instance.travelPlanService = travelPlanService;
  }
}
