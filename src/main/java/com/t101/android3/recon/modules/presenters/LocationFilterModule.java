/*
 * Supplies a new ApiLocationCache on each call and a LocationCountService created from the
 * application's API Retrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.repositories.services.LocationCountService;

public class LocationFilterModule {

    ApiLocationCache locationCache() {
        return new ApiLocationCache();
    }

    LocationCountService locationCountService() {
        return T101Application.getInstance().getApiRetrofit().create(LocationCountService.class);
    }
}
