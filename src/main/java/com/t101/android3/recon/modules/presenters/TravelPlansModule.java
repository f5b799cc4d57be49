/*
 * Creates the travel plan service by having the application singleton's API Retrofit instance
 * implement ITravelPlanService.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.ITravelPlanService;

public class TravelPlansModule {

    ITravelPlanService providesTravelPlanService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(ITravelPlanService.class);
    }
}
