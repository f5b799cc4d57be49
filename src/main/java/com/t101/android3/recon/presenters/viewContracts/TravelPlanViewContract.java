package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiTravelPlan;

/**
 * Contract for a view displaying a travel plan
 */
public interface TravelPlanViewContract extends SubscriberViewContract {
    void showTravelPlan(ApiTravelPlan result);
    void showTravelPlanError(RestApiException error);
    /**
     * Separate from showing a result, so the view can be emptied without new data.
     */
    void closeTravelPlan();
}
