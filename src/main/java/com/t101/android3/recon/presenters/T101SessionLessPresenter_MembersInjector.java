/*
 * Static setters that write each dependency straight into the matching package-private field of a
 * T101SessionLessPresenter, which is why those fields are not private. The class holds no state,
 * does no null checks and overwrites whatever value a field already had; the presenter's
 * injectDependencies builds the Dagger component that fills these fields.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.repositories.services.IAppSettingsService;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IOnlineMemberCountService;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.services.interfaces.IApplicationIdService;

/**
 * Covers seven fields; the presenter's Subscription fields are private and are never set from
 * here.
 */
public final class T101SessionLessPresenter_MembersInjector {
    /**
     * Passing null leaves the presenter without that service, and any later use of the field then
     * throws a NullPointerException.
     */
    public static void injectSessionsService(
            T101SessionLessPresenter instance, ISessionsService sessionsService) {
        instance.sessionsService = sessionsService;
    }

    public static void injectSessionCache(T101SessionLessPresenter instance,
                                          LocalCacheProvider<ApiSession> sessionCache) {
        instance.sessionCache = sessionCache;
    }

    public static void injectAppSettingsCache(T101SessionLessPresenter instance,
                                              LocalCacheProvider<ApiAppSettings> appSettingsCache) {
        instance.appSettingsCache = appSettingsCache;
    }

    public static void injectAppSettingsService(T101SessionLessPresenter instance,
                                                IAppSettingsService appSettingsService) {
        instance.appSettingsService = appSettingsService;
    }

    public static void injectInterestsService(T101SessionLessPresenter instance,
                                              IInterestsService interestsService) {
        instance.interestsService = interestsService;
    }

    public static void injectOnlineMemberCountService(T101SessionLessPresenter instance,
                                                      IOnlineMemberCountService onlineMemberCountService) {
        instance.onlineMemberCountService = onlineMemberCountService;
    }

    public static void injectApplicationIdService(T101SessionLessPresenter instance,
                                                  IApplicationIdService applicationIdService) {
        instance.applicationIdService = applicationIdService;
    }
}
