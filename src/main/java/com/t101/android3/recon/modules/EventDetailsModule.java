/*
 * Supplies IEventService and IEventActionsApiService, each created through Retrofit from
 * T101Application's getApiRetrofit whenever Dagger requests one. The module holds no state.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IEventService;

import dagger.Module;
import dagger.Provides;

@Module
public class EventDetailsModule {

    @Provides
    IEventService eventService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IEventService.class);
    }

    /**
     * Built the same way as eventService; only the interface type differs.
     */
    @Provides
    IEventActionsApiService eventActionsService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IEventActionsApiService.class);
    }
}
