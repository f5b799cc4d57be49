/*
 * Static helper that assigns travelPlanService directly, relying on the field's package-private
 * access.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.ITravelPlanService;

public final class TravelPlansPresenter_MembersInjector {

  public static void injectTravelPlanService(
      TravelPlansPresenter instance, ITravelPlanService travelPlanService) {
    instance.travelPlanService = travelPlanService;
  }
}
