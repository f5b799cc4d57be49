/*
 * Backs a preferences screen: it reads and toggles four email notification flags held in cached
 * ApiPrivacySettings, keeps device settings and preferences in local caches, and registers the
 * device. Requests subscribe and observe on the two schedulers passed to the constructor. Each
 * toggle changes the settings object read from the cache, sends it, and replaces the cache with it
 * on success; on HTTP failure or a thrown error it sets the flag back and calls a switch-specific
 * error method. load and every toggle first clear the shared CompositeSubscription, so starting
 * one cancels any other still pending.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.viewPagers.T101PreferencesSettingsFragment;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.DeviceSettings;
import com.t101.android3.recon.presenters.presenterContracts.IPreferencesPresenter;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PreferencesPresenter implements IPreferencesPresenter {

	private final T101PreferencesSettingsFragment view;
	private final IPrivacySettingsService privacyService;
	/**
	 * Thread the requests run on; observeScheduler below is where every response and error handler
	 * runs.
	 */
	private Scheduler subscribeScheduler;
	private Scheduler observeScheduler;
	private final LocalCacheProvider<ApiPrivacySettings> privacySettingsCache;
	private final LocalCacheProvider<DeviceSettings> deviceSettingsCache;
	private final LocalCacheProvider<ApiPreferences> preferencesCache;
	private final IPreferencesService preferencesService;
	private final int memberId;
	/**
	 * Cleared before each add, so it holds only the latest load or toggle request; savePreferences
	 * is never added and is not cancelled by clear.
	 */
	private final CompositeSubscription subscriptions;
	/**
	 * Read once at construction, so a session that starts or changes later is not seen by this
	 * presenter.
	 */
	private final ApiSession session;

	public PreferencesPresenter(final T101PreferencesSettingsFragment view, final IPrivacySettingsService privacyService, final LocalCacheProvider<ApiPrivacySettings> privacySettingsCache, final LocalCacheProvider<DeviceSettings> deviceSettingsCache, final LocalCacheProvider<ApiPreferences> preferencesCache, final Scheduler subscribeScheduler, final Scheduler observeScheduler, final IPreferencesService preferencesService, final int memberId) {
		this.view = view;
		this.privacyService = privacyService;
		this.privacySettingsCache = privacySettingsCache;
		this.deviceSettingsCache = deviceSettingsCache;
		this.preferencesCache = preferencesCache;
		this.preferencesService = preferencesService;
		this.memberId = memberId;
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;

		subscriptions = new CompositeSubscription();
		session = T101Application.getInstance().getSession();
	}

	@Override
	public void load() {
		// Cancels any pending toggle, so a toggle response arriving after this point is never
		// handled and its flag is neither saved nor reverted.
		subscriptions.clear();

		if ( session == null ) {
			return;
		}

		// Privacy settings are fetched for the session's profile id, not the memberId passed to
		// the constructor.
		Subscription subscription = privacyService.get(session.profileId)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(this::handlePrivacyResponse, this::handlePrivacyError);

		subscriptions.add(subscription);
	}

	@Override
	public ApiPreferences applyPreferences(final ApiPreferences prefs) {
		return preferencesCache.replace(prefs);
	}

	private void handlePrivacyResponse(Response<ApiPrivacySettings> response) {
		// The view is final and set in the constructor, so this is null only if the presenter was
		// built with a null view.
		if ( view == null ) {
			return;
		}

		if (response.isSuccessful()) {
			// The cache is replaced before refreshSwitches so the switches, when they query the
			// is*Enabled methods, read the new values.
			privacySettingsCache.replace(response.body());

			view.refreshSwitches();
		} else {
			RestApiException ex = new RestApiException(response);
			view.onEmailMessagesError(ex);
		}
	}

	private void handlePrivacyError(Throwable t) {
		if ( view == null ) {
			return;
		}

		RestApiException ex = new RestApiException(t);
		view.onEmailMessagesError(ex);
	}

	@Override
	public void setEmailMessagesEnabled(final boolean val) {
		subscriptions.clear();

		// Null until load has stored settings, so a toggle made before load succeeds sends
		// nothing.
		final ApiPrivacySettings settings = privacySettingsCache.get();
		if ( settings == null ) {
			return;
		}

		// The flag is set before the request, and this same object is what gets sent and later
		// saved or reverted.
		settings.setAllowMessageNotification(val);

		Subscription subscription = privacyService.updatePrivacySettings(session.profileId, settings)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe((response) -> handleMessageResponse(settings, val, response),
						(error) -> handleMessageError(settings, val, error));

		subscriptions.add(subscription);
	}

	private void handleMessageResponse(ApiPrivacySettings settings, boolean val, Response response) {
		// With no view, neither the cache update nor the revert happens.
		if ( view == null ) {
			return;
		}

		if ( response.isSuccessful() ) {
			// The cache is replaced with the object that was sent, so it holds the value the
			// server accepted.
			privacySettingsCache.replace(settings);
		} else {
			// Revert to the old value: a failed request with val true sets the flag back to false,
			// and the cache is not replaced.
			settings.setAllowMessageNotification(!val);
			RestApiException ex = new RestApiException(response);
			view.onEmailMessagesError(ex);
		}
	}

	private void handleMessageError(ApiPrivacySettings settings, boolean val, Throwable t) {
		if ( view == null ) {
			return;
		}

		// A thrown error, such as a network failure, reverts the flag the same way as an HTTP
		// failure.
		settings.setAllowMessageNotification(!val);
		RestApiException ex = new RestApiException(t);
		view.onEmailMessagesError(ex);
	}

	@Override
	public void setEmailCruisesEnabled(final boolean val) {
		// Same cancel, null and revert rules as setEmailMessagesEnabled. Errors go to onEmailCruisesError.
		subscriptions.clear();

		final ApiPrivacySettings settings = privacySettingsCache.get();
		if ( settings == null ) {
			return;
		}

		settings.setAllowEmailCruiseNotification(val);

		Subscription subscription = privacyService.updatePrivacySettings(session.profileId, settings)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe((response) -> handleEmailCruiseResponse(settings, val, response),
						(error) -> handleEmailCruiseError(settings, val, error));

		subscriptions.add(subscription);
	}

	private void handleEmailCruiseResponse(ApiPrivacySettings settings, boolean val, Response response) {
		if ( view == null ) {
			return;
		}

		if ( response.isSuccessful() ) {
			privacySettingsCache.replace(settings);
		} else {
			settings.setAllowEmailCruiseNotification(!val);
			RestApiException ex = new RestApiException(response);
			view.onEmailCruisesError(ex);
		}
	}

	private void handleEmailCruiseError(ApiPrivacySettings settings, boolean val, Throwable t) {
		if ( view == null ) {
			return;
		}

		settings.setAllowEmailCruiseNotification(!val);
		RestApiException ex = new RestApiException(t);
		view.onEmailCruisesError(ex);
	}

	@Override
	public void setEmailFriendRequestsEnabled(final boolean val) {
		// Same cancel, null and revert rules as setEmailMessagesEnabled. Errors go to
		// onEmailFriendRequestsError.
		subscriptions.clear();

		final ApiPrivacySettings settings = privacySettingsCache.get();
		if ( settings == null ) {
			return;
		}

		settings.setAllowEmailFriendRequestNotification(val);

		Subscription subscription = privacyService.updatePrivacySettings(session.profileId, settings)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe((response) -> handleEmailFriendRequestResponse(settings, val, response),
						(error) -> handleEmailFriendRequestError(settings, val, error));

		subscriptions.add(subscription);
	}

	private void handleEmailFriendRequestResponse(ApiPrivacySettings settings, boolean val, Response response) {
		if ( view == null ) {
			return;
		}

		if ( response.isSuccessful() ) {
			privacySettingsCache.replace(settings);
		} else {
			settings.setAllowEmailFriendRequestNotification(!val);
			RestApiException ex = new RestApiException(response);
			view.onEmailFriendRequestsError(ex);
		}
	}

	private void handleEmailFriendRequestError(ApiPrivacySettings settings, boolean val, Throwable t) {
		if ( view == null ) {
			return;
		}

		settings.setAllowEmailFriendRequestNotification(!val);
		RestApiException ex = new RestApiException(t);
		view.onEmailFriendRequestsError(ex);
	}

	/**
	 * False while nothing is cached, so every switch reads off until load succeeds; the other
	 * is*Enabled methods follow the same rule.
	 */
	@Override
	public boolean isEmailMessagesEnabled() {
		final ApiPrivacySettings settings = privacySettingsCache.get();

		if ( settings == null ) {
			return false;
		}

		return settings.isAllowMessageNotification();
	}

	@Override
	public DeviceSettings updateDeviceSettings(final DeviceSettings deviceSettings){
		// Writes the cache only, with no device registration; saveDeviceSettings also registers
		// the device.
		return deviceSettingsCache.replace(deviceSettings);
	}

	@Override
	public void setEmailFriendAttendingEnabled(final boolean val) {
		// Same cancel, null and revert rules as setEmailMessagesEnabled. Errors go to
		// onEmailFriendAttendingError.
		subscriptions.clear();

		final ApiPrivacySettings settings = privacySettingsCache.get();
		if ( settings == null ) {
			return;
		}

		settings.setAllowEmailFriendEventNotification(val);

		Subscription subscription = privacyService.updatePrivacySettings(session.profileId, settings)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe((response) -> handleEmailFriendEventResponse(settings, val, response),
						(error) -> handleEmailFriendEventError(settings, val, error));

		subscriptions.add(subscription);
	}

	private void handleEmailFriendEventResponse(ApiPrivacySettings settings, boolean val, Response response) {
		if ( view == null ) {
			return;
		}

		if ( response.isSuccessful() ) {
			privacySettingsCache.replace(settings);
		} else {
			settings.setAllowEmailFriendEventNotification(!val);
			RestApiException ex = new RestApiException(response);
			view.onEmailFriendAttendingError(ex);
		}
	}

	private void handleEmailFriendEventError(ApiPrivacySettings settings, boolean val, Throwable t) {
		if ( view == null ) {
			return;
		}

		settings.setAllowEmailFriendEventNotification(!val);
		RestApiException ex = new RestApiException(t);
		view.onEmailFriendAttendingError(ex);
	}

	@Override
	public void saveDeviceSettings(final DeviceSettings deviceSettings) {
		try {
			// Registration comes first, so the cache is updated only when registerDevice does not
			// throw; any exception is logged and the caller is not told.
			T101Application.getInstance().registerDevice(deviceSettings);
			deviceSettingsCache.replace(deviceSettings);
		} catch (Exception e){
			DebugHelper.logError("Unable to upsert device token");
		}
	}

	@Override public boolean isEmailFriendRequestsEnabled() {
		final ApiPrivacySettings settings = privacySettingsCache.get();

		if ( settings == null ) {
			return false;
		}

		return settings.isAllowEmailFriendRequestNotification();
	}

	@Override public boolean isEmailFriendAttendingEnabled() {
		final ApiPrivacySettings settings = privacySettingsCache.get();

		if ( settings == null ) {
			return false;
		}

		return settings.isAllowEmailFriendEventNotification();
	}

	@Override
	public DeviceSettings getDeviceSettings(){
		return deviceSettingsCache.get();
	}

	@Override
	public boolean isEmailCruisesEnabled() {
		final ApiPrivacySettings settings = privacySettingsCache.get();

		if ( settings == null ) {
			return false;
		}

		return settings.isAllowEmailCruiseNotification();
	}

	@Override
	public ApiPreferences getPreferences(){
		return preferencesCache.get();
	}

	@Override public void savePreferences(ApiPreferences preferences) {
		// Uses the constructor's memberId, and the subscription is not kept, so it runs to
		// completion even after load or a toggle clears the others.
		preferencesService.updatePreferences(memberId, preferences)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe((response) -> handlePreferencesResponse(response), (error) -> ignoreError(error));
	}

	/**
	 * Passing this as the error handler keeps RxJava from raising OnErrorNotImplementedException
	 * when the update fails.
	 */
	private static void ignoreError(Throwable error){
		// errors are deliberately ignored
	}

	private void handlePreferencesResponse(Response<ApiPreferences> response){
		// On a non-successful response the cache keeps the previous preferences.
		if(!response.isSuccessful()) return;
		preferencesCache.replace(response.body());
	}

}
