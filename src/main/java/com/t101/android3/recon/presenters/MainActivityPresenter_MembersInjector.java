/*
 * Assigns the dependencies of MainActivityPresenter through fourteen static setters, one per
 * field, each writing its argument straight into the presenter's field. The setters do not depend
 * on each other, so their order does not matter. Each one overwrites whatever the field held, with
 * no null check, and a later call replaces an earlier value.
 */
package com.t101.android3.recon.presenters;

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

/**
 * Lives in the presenter's package, which lets it write fields that have no access modifier.
 */
public final class MainActivityPresenter_MembersInjector {
	/**
	 * The first nine setters, down to setProfileNotificationService, assign repository and option
	 * services that the presenter's load methods subscribe to.
	 */
	public static void setMemberOptionsService(MainActivityPresenter instance, IMemberOptionsService memberOptionsService) {
		instance.memberOptionsService = memberOptionsService;
	}

	public static void setProfileFilterService(MainActivityPresenter instance, IProfileFilterService profileFilterService) {
		instance.profileFilterService = profileFilterService;
	}

	public static void setPreferencesService(MainActivityPresenter instance, IPreferencesService preferencesService) {
		instance.preferencesService = preferencesService;
	}

	public static void setPrivacySettingsService(MainActivityPresenter instance, IPrivacySettingsService privacySettingsService) {
		instance.privacySettingsService = privacySettingsService;
	}

	public static void setProfileInterestsService(MainActivityPresenter instance, IProfileInterestsService profileInterestsService) {
		instance.profileInterestsService = profileInterestsService;
	}

	public static void setSessionsService(MainActivityPresenter instance, ISessionsService sessionsService) {
		instance.sessionsService = sessionsService;
	}

	public static void setRepermissionService(MainActivityPresenter instance, IRepermissionService repermissionService) {
		instance.repermissionService = repermissionService;
	}

	public static void setAppSettingsService(MainActivityPresenter instance, IAppSettingsService appSettingsService) {
		instance.appSettingsService = appSettingsService;
	}

	public static void setProfileNotificationService(MainActivityPresenter instance, IProfileNotificationService profileNotificationService) {
		instance.profileNotificationService = profileNotificationService;
	}

	/**
	 * The three cache setters take LocalCacheProvider instances typed by model, matching the
	 * presenter's session, registration and app settings caches.
	 */
	public static void setSessionCache(MainActivityPresenter instance, LocalCacheProvider<ApiSession> sessionCache) {
		instance.sessionCache = sessionCache;
	}

	public static void setRegistrationCache(MainActivityPresenter instance, LocalCacheProvider<ApiRegistration> registrationCache) {
		instance.registrationCache = registrationCache;
	}

	public static void setAppSettingsCache(MainActivityPresenter instance, LocalCacheProvider<ApiAppSettings> appSettingsCache) {
		instance.appSettingsCache = appSettingsCache;
	}

	/**
	 * The last two setters assign the account and verification services;
	 * fetchVerificationRequirement uses the account service.
	 */
	public static void setApiAccountService(MainActivityPresenter instance, IApiAccountService apiAccountService) {
		instance.apiAccountService = apiAccountService;
	}

	public static void setVerificationService(MainActivityPresenter instance, IVerificationService verificationService) {
		instance.verificationService = verificationService;
	}
}
