package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

public class PrivacySettingsModule {

    /**
     * Create a new instance of the {@link IPrivacySettingsService} service from Retrofit.
     */
    IPrivacySettingsService providePrivacySettingsService(){
        // A new Retrofit proxy per call, unlike the cache below.
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IPrivacySettingsService.class);

    }

    /**
     * Provide the privacy settings cache held by the application so the settings
     * can be injected throughout the application.
     */
    LocalCacheProvider<ApiPrivacySettings> providePrivacySettingsCache() {
        // No cache is built here; the result is whatever T101Application holds, and it must not be
        // null.
        return T101Application.getInstance().getPrivacySettingsCache();
    }

}
