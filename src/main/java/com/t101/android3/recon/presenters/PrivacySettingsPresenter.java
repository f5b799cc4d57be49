/*
 * Backs a privacy settings screen: each getter reads the cached privacy settings or preferences
 * and returns false when nothing is cached, and each setter changes the cached object, then sends
 * it to the server through the privacy settings or preferences service. Requests are subscribed on
 * one injected scheduler and observed on another, and all of them share one CompositeSubscription,
 * so a new setter call cancels any update still pending from any setter. Results come back through
 * private handlers or inline callbacks that refresh the cache on success and report errors to the
 * fragment, with a separate error callback for each setting.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.fragments.T101PrivacySettingsFragment;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.DeviceSettings;
import com.t101.android3.recon.presenters.settings.IPrivacySettingsPresenter;
import com.t101.android3.recon.repositories.services.IPreferencesService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PrivacySettingsPresenter implements IPrivacySettingsPresenter {
    private final ApiSession session;
    private final T101PrivacySettingsFragment view;
    private final IPrivacySettingsService privacySettingsService;
    private final LocalCacheProvider<ApiPrivacySettings> privacySettingsCache;
    private final LocalCacheProvider<DeviceSettings> deviceSettingsCache;
    private final LocalCacheProvider<ApiPreferences> preferencesCache;
    private final int retryLimit;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    /**
     * Holds at most the one update started by the latest setter call, since every setter clears it
     * before subscribing.
     */
    private final CompositeSubscription subscriptions;
    private final IPreferencesService preferencesService;

    public PrivacySettingsPresenter(
        T101PrivacySettingsFragment view,
        IPrivacySettingsService privacySettingsService,
        LocalCacheProvider<ApiPrivacySettings> privacySettingsCache,
        LocalCacheProvider<DeviceSettings> deviceSettingsCache,
        LocalCacheProvider<ApiPreferences> preferencesCache,
        Scheduler subscribeScheduler,
        Scheduler observeScheduler,
        IPreferencesService preferencesService,
        int retryLimit
    ) {
        this.view = view;
        this.privacySettingsService = privacySettingsService;
        this.privacySettingsCache = privacySettingsCache;
        this.deviceSettingsCache = deviceSettingsCache;
        this.preferencesCache = preferencesCache;
        this.preferencesService = preferencesService;
        this.retryLimit = retryLimit;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.subscriptions = new CompositeSubscription();
        // The session is read once here and the setters send its profileId, so a session must be
        // available when the presenter is built.
        this.session = T101Application.getInstance().getSession();
    }

    /**
     * Only the visibility handlers use this, so every error it reports reaches the view through
     * onHideProfileError.
     */
    private void showError(RestApiException error) {
        view.onHideProfileError(error);
    }

    /**
     * A 2xx response stores the changed settings back in the cache; any other status restores the
     * opposite of the requested value, e.g. a request for true that comes back as 500 sets the
     * flag to false, and reports the error through onPersonalisedAdsError.
     */
    private void onTargetedAdsResponse(ApiPrivacySettings settings, boolean allowTargetedAds, Response response) {
        if (view == null) {
            return;
        }

        if (response.isSuccessful()) {
            privacySettingsCache.replace(settings);
        } else {
            settings.setAllowTargetedAdvertising(!allowTargetedAds);
            RestApiException error = new RestApiException(response);
            view.onPersonalisedAdsError(error);
        }
    }

    /**
     * Handles a request that failed without a response, such as a network error, with the same
     * rollback and error report as a non-2xx status.
     */
    private void onTargetedAdsError(ApiPrivacySettings settings, boolean allowTargetedAds, Throwable throwable) {
        if (view == null) {
            return;
        }

        settings.setAllowTargetedAdvertising(!allowTargetedAds);
        RestApiException error = new RestApiException(throwable);
        view.onPersonalisedAdsError(error);
    }

    /**
     * On success the view is also asked to refresh its public profile state, so the screen redraws
     * from the value just saved.
     */
    private void onProfilePublicResponse(ApiPrivacySettings settings, boolean profilePublic, Response response) {
        if (view == null) {
            return;
        }

        if (response.isSuccessful()) {
            privacySettingsCache.replace(settings);
            view.refreshPublicProfileState();
        } else {
            settings.setProfilePublic(!profilePublic);
            RestApiException error = new RestApiException(response);
            view.onPublicProfileError(error);
        }
    }

    /**
     * Failure without a response: the flag is set back to the opposite of the requested value
     * before the error reaches onPublicProfileError.
     */
    private void onProfilePublicError(ApiPrivacySettings settings, boolean profilePublic, Throwable throwable) {
        if (view == null) {
            return;
        }

        settings.setProfilePublic(!profilePublic);
        RestApiException error = new RestApiException(throwable);
        view.onPublicProfileError(error);
    }

    /**
     * Success tells the view through onHideProfileUpdated; a non-2xx status is passed to
     * showError.
     */
    private void onVisibleResponse(ApiPrivacySettings settings, Response response) {
        if (view == null) {
            return;
        }

        if (response.isSuccessful()) {
            privacySettingsCache.replace(settings);
            view.onHideProfileUpdated();
        } else {
            showError(new RestApiException(response));
        }
    }

    private void onVisibleError(Throwable throwable) {
        if (view == null) {
            return;
        }

        showError(new RestApiException(throwable));
    }

    @Override
    public boolean isCruiseAllowed() {
        ApiPreferences preferences = preferencesCache.get();

        // Returns false when no preferences are cached, the same answer as a cached false.
        return preferences != null && preferences.AllowCruise;
    }

    @Override
    public void setCruiseAllowed(boolean cruiseAllowed) {
        // Clearing unsubscribes any earlier update from any setter, so that request's callbacks,
        // including its rollback or error report, no longer run.
        subscriptions.clear();
        ApiPreferences preferences = preferencesCache.get();

        // With nothing cached there is nothing to send, so the call ends without a request or a
        // view callback.
        if (preferences == null) {
            return;
        }

        preferences.AllowCruise = cruiseAllowed;

        // The whole preferences object goes to the server, so any other fields changed on it
        // locally are sent as well.
        Subscription subscription = preferencesService
            .updatePreferences(session.profileId, preferences)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                new Action1<Response<ApiPreferences>>() {
                    @Override
                    public void call(Response<ApiPreferences> response) {
                        if (view == null) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            // The server's returned copy replaces the cached preferences rather
                            // than the locally changed object.
                            preferencesCache.replace(response.body());
                        } else {
                            RestApiException error = new RestApiException(response);
                            // Both the error status and the transport failure below reach the view
                            // through onThirdPartyDataError.
                            view.onThirdPartyDataError(error);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view == null) {
                            return;
                        }

                        RestApiException error = new RestApiException(throwable);
                        view.onThirdPartyDataError(error);
                    }
                }
            );

        subscriptions.add(subscription);
    }

    @Override
    public void setProfilePublic(final boolean profilePublic) {
        subscriptions.clear();

        final ApiPrivacySettings settings = privacySettingsCache.get();

        if (settings == null) {
            return;
        }

        // The response handlers restore the opposite value on failure.
        settings.setProfilePublic(profilePublic);

        // Sends the whole settings object, so the other privacy flags go along with the changed
        // one.
        Subscription subscription = privacySettingsService
            .updatePrivacySettings(session.profileId, settings)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                response -> onProfilePublicResponse(settings, profilePublic, response),
                e -> onProfilePublicError(settings, profilePublic, e)
            );

        subscriptions.add(subscription);
    }

    @Override
    public void setTargetedAdsAllowed(boolean targetedAdsAllowed) {
        subscriptions.clear();
        ApiPrivacySettings settings = privacySettingsCache.get();

        if (settings == null) {
            return;
        }

        // The new value is set before the request; e.g. passing true sets it to true now, and
        // onTargetedAdsResponse or onTargetedAdsError sets it back to false if the update fails.
        settings.setAllowTargetedAdvertising(targetedAdsAllowed);

        Subscription subscription = privacySettingsService
            .updatePrivacySettings(session.profileId, settings)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                response -> onTargetedAdsResponse(settings, targetedAdsAllowed, response),
                e -> onTargetedAdsError(settings, targetedAdsAllowed, e)
            );

        subscriptions.add(subscription);
    }

    @Override
    public boolean isProfilePublic() {
        ApiPrivacySettings settings = privacySettingsCache.get();

        // Returns false when no privacy settings are cached.
        return settings != null && settings.isProfilePublic();
    }

    @Override
    public boolean isTargetedAdsAllowed() {
        ApiPrivacySettings settings = privacySettingsCache.get();

        return settings != null && settings.isAllowTargetedAdvertising();
    }

    @Override
    public boolean isFriendRequestsAllowed() {
        ApiPreferences preferences = preferencesCache.get();

        return preferences != null && preferences.AllowFriendRequests;
    }

    @Override
    public void setFriendRequestsAllowed(boolean friendRequestsAllowed) {
        subscriptions.clear();
        ApiPreferences preferences = preferencesCache.get();

        if (preferences == null) {
            return;
        }

        // Failures go to the findable error callback.
        preferences.AllowFriendRequests = friendRequestsAllowed;

        // On success the server's returned copy replaces the cached preferences.
        Subscription subscription = preferencesService
            .updatePreferences(session.profileId, preferences)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                new Action1<Response<ApiPreferences>>() {
                    @Override
                    public void call(Response<ApiPreferences> response) {
                        if (view == null) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            preferencesCache.replace(response.body());
                        } else {
                            RestApiException error = new RestApiException(response);
                            view.onFindableError(error);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view == null) {
                            return;
                        }

                        RestApiException error = new RestApiException(throwable);
                        view.onFindableError(error);
                    }
                }
            );

        subscriptions.add(subscription);
    }

    @Override
    public boolean isVisible() {
        ApiPrivacySettings settings = privacySettingsCache.get();

        // Returns false when no privacy settings are cached.
        return settings != null && settings.isVisible();
    }

    @Override
    public void setVisible(final boolean visible) {
        subscriptions.clear();
        ApiPrivacySettings settings = privacySettingsCache.get();

        if (settings == null) {
            return;
        }

        // Set before the request; onVisibleResponse stores the settings in the cache only after a
        // 2xx response.
        settings.setVisible(visible);
        Subscription subscription = privacySettingsService
            .updatePrivacySettings(session.profileId, settings)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                response -> onVisibleResponse(settings, response),
                e -> onVisibleError(e)
            );

        subscriptions.add(subscription);
    }
}
