/*
 * Creates four newsfeed services by asking the application singleton for a Retrofit instance and
 * letting it implement an interface. The event actions and metrics services use getApiRetrofit.
 * The newsfeed and system notification services instead pass 3 and 2 to getRetrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IMetricsRepository;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;
import com.t101.android3.recon.repositories.services.ISystemNotificationApiService;

public class NewsfeedModule {

    IEventActionsApiService createEventActionsApiService(){
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IEventActionsApiService.class);
    }

    IMetricsRepository createMetricsRepository(){
        return T101Application.getInstance().getApiRetrofit()
                .create(IMetricsRepository.class);
    }

    INewsfeedApiService createNewsfeedApiService(){
        // Uses getRetrofit(3), not getApiRetrofit as two of its siblings do; changing the argument
        // changes which Retrofit instance builds this service.
        return T101Application.getInstance()
                .getRetrofit(3)
                .create(INewsfeedApiService.class);
    }

    ISystemNotificationApiService createSystemNotificationApiService() {
        return T101Application.getInstance()
                .getRetrofit(2)
                .create(ISystemNotificationApiService.class);
    }
}
