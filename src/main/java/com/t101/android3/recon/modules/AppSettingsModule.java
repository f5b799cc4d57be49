/*
 * Supplies app-settings dependencies to Dagger: an IAppSettingsService that Retrofit builds from
 * getApiRetrofit, and the app-settings cache. Both are fetched from the T101Application instance
 * each time Dagger calls the method.
 */
package com.t101.android3.recon.modules;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.repositories.services.IAppSettingsService;

import dagger.Module;
import dagger.Provides;

@Module
public class AppSettingsModule {

    @Provides
    IAppSettingsService appSettingsService() {

        // The service comes from getApiRetrofit rather than from a connector passed in, unlike the
        // modules that take a connector in their constructor.
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IAppSettingsService.class);
    }

    @Provides
    LocalCacheProvider<ApiAppSettings> appSettingsCache() {

        return T101Application.getInstance().getAppSettingsCache();
    }
}
