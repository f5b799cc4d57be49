/*
 * Builds the services used for member lists. Four of the six methods ask the application singleton
 * for its API Retrofit instance and let it implement an interface. One method wraps an API service
 * supplied by the caller, and one makes a location cache with no network setup. The class holds no
 * fields, so each method depends only on its argument and the application singleton.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.repositories.services.IMemberListApiService;
import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.repositories.services.IRelationshipApiService;
import com.t101.android3.recon.services.ProfileActionsService;
import com.t101.android3.recon.services.interfaces.IBlockingService;
import com.t101.android3.recon.services.interfaces.IProfileActionsService;

public class MemberListModule {

    IBlockingService createBlockingService() {
        return T101Application.getInstance().getApiRetrofit()
                .create(IBlockingService.class);
    }

    /**
     * Create a new {@link IMemberListApiService} instance.
     */
    IMemberListApiService createMemberListApiService() {
        return T101Application.getInstance().getApiRetrofit().create(IMemberListApiService.class);
    }

    /**
     * Create a new service for the actions.
     */
    IProfileActionsApiService createProfileActionsApiService(){
        return T101Application.getInstance().getApiRetrofit().create(IProfileActionsApiService.class);
    }

    /**
     * Takes the API service as input instead of creating one, so the caller must build it first,
     * for example through createProfileActionsApiService.
     */
    IProfileActionsService createProfileActionsService(IProfileActionsApiService iProfileActionsApiService){
        return new ProfileActionsService(iProfileActionsApiService);
    }

    IRelationshipApiService createRelationshipApiService() {
        return T101Application.getInstance().getApiRetrofit().create(IRelationshipApiService.class);
    }

    ApiLocationCache createApiLocationCache() {
        return new ApiLocationCache();
    }
}
