package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.model.ApiTravelPlanListItem;

import java.util.ArrayList;

/**
 * Contract for views showing a list of travel plans
 */
public interface TravelPlanListViewContract extends T101SwipeToRefreshContract {

    void showTravelPlans(ArrayList<ApiTravelPlanListItem> results);

    /**
     * Removal takes only the plan's list position, while update and open take the whole list item.
     */
    void confirmRemoveTravelPlan(int position);
    void updateTravelPlan(ApiTravelPlanListItem apiTravelPlanListItem);
    void openTravelPlan(ApiTravelPlanListItem apiTravelPlanListItem);
}
