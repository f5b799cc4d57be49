/*
 * Supplies six Retrofit service interfaces drawn from three sources. Four come from
 * getApiRetrofit, IProfileService comes from getRetrofit(2), and IInterestsService comes from the
 * AnonymousHttpConnector obtained through obtainConnector. The module holds no state, so each
 * method asks T101Application again on every call.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileInterestsService;
import com.t101.android3.recon.repositories.services.IProfileLocationService;
import com.t101.android3.recon.repositories.services.IProfileService;
import com.t101.android3.recon.repositories.services.IProfileTextService;

import dagger.Module;
import dagger.Provides;

@Module
public class EditProfileModule {

    @Provides
    IProfileTextService profileTextService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IProfileTextService.class);
    }

    @Provides
    IProfileService profileService() {
        // Unlike its siblings, this one uses getRetrofit with an argument. The services here are
        // tied to different Retrofit sources, so moving one to another source changes which
        // configuration its requests go through.
        return T101Application.getInstance()
                .getRetrofit(2)
                .create(IProfileService.class);
    }

    @Provides
    IProfileInterestsService profileInterestsService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IProfileInterestsService.class);
    }

    @Provides
    IProfileLocationService profileLocationService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IProfileLocationService.class);
    }

    @Provides
    IMemberBasicStatsService basicStatsService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IMemberBasicStatsService.class);
    }

    @Provides
    IInterestsService interestsService() {
        // Interests come from an AnonymousHttpConnector rather than getApiRetrofit.
        return T101Application.getInstance()
                .obtainConnector(AnonymousHttpConnector.class, 1)
                .getRetrofit()
                .create(IInterestsService.class);
    }
}
