package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.repositories.services.IProfileService;
import com.t101.android3.recon.repositories.services.IRelationshipApiService;

public class ProfileModule {

    /**
     * Create a new instance of the {@link IProfileService} for retrofit interactions
     */
    IProfileService createProfileService(){
        // Comes from getRetrofit(2), while the other two services here use getApiRetrofit();
        // changing the getter changes which Retrofit client serves profile calls.
        return T101Application.getInstance()
                .getRetrofit(2)
                .create(IProfileService.class);
    }

    /**
     * Create a new instance of the {@link IProfileActionsApiService} for interaction with the
     * profile actions of the app
     */
    IProfileActionsApiService createProfileActionsApiService(){
        return T101Application.getInstance().getApiRetrofit()
                .create(IProfileActionsApiService.class);
    }

    /**
     * Same construction as MemberListModule.createRelationshipApiService.
     */
    IRelationshipApiService createRelationshipApiService() {
        return T101Application.getInstance().getApiRetrofit()
                .create(IRelationshipApiService.class);
    }
}
