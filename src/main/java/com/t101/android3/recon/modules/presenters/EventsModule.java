/*
 * Builds the event and past-event-photo API services by asking the application singleton's API
 * Retrofit to create an implementation of each interface.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IEventService;
import com.t101.android3.recon.repositories.services.IPastEventPhotosService;

public class EventsModule {

    /**
     * create is called again on every call; this module keeps no service between calls.
     */
    public IEventService eventService() {
        return T101Application.getInstance().getApiRetrofit().create(IEventService.class);
    }

    public IPastEventPhotosService pastEventPhotosService() {
        return T101Application.getInstance().getApiRetrofit().create(IPastEventPhotosService.class);
    }
}
