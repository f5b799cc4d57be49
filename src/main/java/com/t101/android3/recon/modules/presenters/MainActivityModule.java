/*
 * Produces the services and local caches used alongside the main activity. Nine methods create
 * Retrofit services from the authorised connector, memberOptionsService uses the anonymous
 * connector, and verificationService builds its own VerificationHttpConnector. The three cache
 * methods return caches held by the application singleton. Both connectors are fixed at
 * construction, so every call that uses one goes through the same connector object.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.dataAccessLayer.services.IMemberOptionsService;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiRegistration;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.repositories.interfaces.IRepermissionService;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.repositories.services.IAppSettingsService;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.repositories.services.IProfileFilterService;
import com.t101.android3.recon.repositories.services.IProfileInterestsService;
import com.t101.android3.recon.repositories.services.IProfileNotificationService;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.IVerificationService;

public class MainActivityModule {
    /**
     * Used only by memberOptionsService; every other Retrofit service here goes through the
     * authorised connector or its own verification connector.
     */
    private final AnonymousHttpConnector anonymousConnector;
    /**
     * Backs nine of the service methods. The constructor does not check it for null, so a null
     * value fails on the first call that uses it.
     */
    private final AuthorisedConnector authorisedConnector;

    public MainActivityModule(AnonymousHttpConnector anonymousConnector, AuthorisedConnector authorisedConnector) {
        this.anonymousConnector = anonymousConnector;
        this.authorisedConnector = authorisedConnector;
    }

    /**
     * Member options are created through the anonymous connector, not the authorised one that the
     * other Retrofit services use.
     */
    IMemberOptionsService memberOptionsService() {
        return anonymousConnector.getRetrofit().create(IMemberOptionsService.class);
    }

    IApiAccountService apiAccountService() {
        return authorisedConnector.getRetrofit().create(IApiAccountService.class);
    }

    /**
     * The three cache methods take their cache from T101Application rather than from the
     * connectors, so each returns whatever the application holds at call time.
     */
    LocalCacheProvider<ApiSession> apiSessionCache() {
        return T101Application.getInstance().getSessionCache();
    }

    LocalCacheProvider<ApiAppSettings> appSettingsCache() {
        return T101Application.getInstance().getAppSettingsCache();
    }

    IAppSettingsService appSettingsService() {
        return authorisedConnector.getRetrofit().create(IAppSettingsService.class);
    }

    IProfileFilterService profileFilterService() {
        return authorisedConnector.getRetrofit().create(IProfileFilterService.class);
    }

    IProfileNotificationService profileNotificationService() {
        return authorisedConnector.getRetrofit().create(IProfileNotificationService.class);
    }

    IPreferencesService preferencesService() {
        return authorisedConnector.getRetrofit().create(IPreferencesService.class);
    }

    LocalCacheProvider<ApiRegistration> registrationCache() {
        return T101Application.getInstance().getRegistrationCache();
    }

    ISessionsService sessionsService() {
        return authorisedConnector.getRetrofit().create(ISessionsService.class);
    }

    /**
     * Unlike the other methods, this one builds a new VerificationHttpConnector with argument 1 on
     * every call instead of using a connector passed to the constructor.
     */
    IVerificationService verificationService() {
        return new VerificationHttpConnector(1).getRetrofit().create(IVerificationService.class);
    }

    IPrivacySettingsService privacySettingsService() {
        return authorisedConnector.getRetrofit().create(IPrivacySettingsService.class);
    }

    IProfileInterestsService profileInterestsService() {
        return authorisedConnector.getRetrofit().create(IProfileInterestsService.class);
    }

    IRepermissionService repermissionService() {
        return authorisedConnector.getRetrofit().create(IRepermissionService.class);
    }
}
