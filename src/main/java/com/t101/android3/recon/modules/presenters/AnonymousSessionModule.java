/*
 * Supplies services and caches to Dagger. Five Retrofit service interfaces are built from the
 * AnonymousHttpConnector passed in, and the app-settings and session caches are taken from
 * T101Application. It also supplies an IApplicationIdService that combines the application
 * identifier cache with an installation API. Every Retrofit service here goes through the same
 * connector, unlike the modules that call getApiRetrofit.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.repositories.interfaces.IAppInstallationApiService;
import com.t101.android3.recon.repositories.services.IAppSettingsService;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IOnlineMemberCountService;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.services.AppInstallationIdService;
import com.t101.android3.recon.services.interfaces.IApplicationIdService;

import dagger.Module;
import dagger.Provides;

@Module
public class AnonymousSessionModule {

    /**
     * Every Retrofit-backed service in this module, including the installation API, is created
     * from this connector's getRetrofit, so it must be non-null.
     */
    private final AnonymousHttpConnector connector;

    public AnonymousSessionModule(AnonymousHttpConnector connector) {

        this.connector = connector;
    }

    /**
     * The cache is taken from T101Application, as in AppSettingsModule, not from the connector.
     */
    @Provides
    LocalCacheProvider<ApiAppSettings> appSettingsCache() {
        return T101Application.getInstance().getAppSettingsCache();
    }

    @Provides
    IAppSettingsService appSettingsService() {
        return connector.getRetrofit().create(IAppSettingsService.class);
    }

    @Provides
    LocalCacheProvider<ApiSession> sessionCache() {
        return T101Application.getInstance().getSessionCache();
    }

    @Provides
    ISessionsService sessionsService() {
        return connector.getRetrofit().create(ISessionsService.class);
    }

    @Provides
    IInterestsService interestsService() {
        return connector.getRetrofit().create(IInterestsService.class);
    }

    @Provides
    IPreferencesService preferencesService() {
        return connector.getRetrofit().create(IPreferencesService.class);
    }

    @Provides
    public IApplicationIdService applicationIdService() {

        // Both collaborators are gathered first and then passed to AppInstallationIdService. The
        // installation API uses this module's connector, not getApiRetrofit.
        LocalCacheProvider<ApiApplicationIdentifier> identifierCache = T101Application.getInstance().getApplicationIdentifierCache();
        IAppInstallationApiService installationService = this.connector.getRetrofit()
                .create(IAppInstallationApiService.class);
        return new AppInstallationIdService(identifierCache, installationService);
    }

    @Provides
    IOnlineMemberCountService onlineMemberCountService() {
        return connector.getRetrofit().create(IOnlineMemberCountService.class);
    }
}
