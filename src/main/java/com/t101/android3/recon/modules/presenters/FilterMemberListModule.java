/*
 * Creates the services and cache that member-list filtering uses: an interests service from an
 * anonymous connector, a new ProfileFilterCache on each call, and a profile-filter service whose
 * Retrofit is picked by a feature flag read from the settings passed in at construction.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.factories.T101FeatureGateKeepingFactory;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileFilterService;

public class FilterMemberListModule {

    /**
     * Read only by profileFilterService, which re-evaluates the flag against this object on every
     * call. When the flag check returns true, the service comes from getRetrofit(2); otherwise it
     * comes from getApiRetrofit.
     */
    private final ApiAppSettings settings;

    public FilterMemberListModule(ApiAppSettings settings) {
        this.settings = settings;
    }

    IInterestsService interestsService() {
        return T101Application.getInstance().obtainConnector(AnonymousHttpConnector.class, 1)
                .getRetrofit()
                .create(IInterestsService.class);
    }

    ProfileFilterCache profileFilterCache() {
        return new ProfileFilterCache();
    }

    IProfileFilterService profileFilterService() {
        boolean secondApiAvailable = T101FeatureGateKeepingFactory.isFlagSecondaryEnabled(settings);
        return (secondApiAvailable
                ? T101Application.getInstance().getRetrofit(2)
                : T101Application.getInstance().getApiRetrofit())
                .create(IProfileFilterService.class);
    }

}
