/*
 * Contract for injecting dependencies into both the travel plans presenter and the travel plan
 * list presenter.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.TravelPlanListPresenter;
import com.t101.android3.recon.presenters.TravelPlansPresenter;

public interface TravelPlansComponent {

    void injectPlans(TravelPlansPresenter travelPlansPresenter);

    void injectList(TravelPlanListPresenter travelPlanListPresenter);
}
