/*
 * Drives the main screen once a member is signed in. It checks the stored session and revalidates
 * it with the server when it is stale. With a session in hand it requests preferences, the profile
 * filter, app settings, interests, privacy settings and the verification requirement, then starts
 * verification polling. Requests subscribe on the I/O scheduler and deliver on the Android main
 * thread, and the fields ending in Subscription hold the latest request of each kind so that a
 * repeat call can skip it or cancel it. injectDependencies fills the service fields and starts
 * loading the member option lists. onUnauthorised and onForbidden stop polling and send the view
 * back to login.
 */
package com.t101.android3.recon.presenters;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.components.presenters.DaggerMainActivityComponent;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.dataAccessLayer.services.IMemberOptionsService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.factories.T101FeatureGateKeepingFactory;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.AdSettings;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiMemberConsentRequired;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiRegistration;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiUserAppSettings;
import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.modules.presenters.MainActivityModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.T101MainActivityViewContract;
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
import com.t101.android3.recon.services.VerificationStatsManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivityPresenter extends T101Presenter {


    /**
     * These fields have no access modifier so the members injector in the same package can assign
     * them; they are null until injectDependencies runs the component's inject step.
     */
    IMemberOptionsService memberOptionsService;
    IProfileFilterService profileFilterService;
    IPreferencesService preferencesService;
    IPrivacySettingsService privacySettingsService;
    IProfileInterestsService profileInterestsService;
    ISessionsService sessionsService;
    IRepermissionService repermissionService;
    IAppSettingsService appSettingsService;
    IProfileNotificationService profileNotificationService;
    /**
     * Holds the validated session: onResume reads it to choose between login, revalidation and
     * direct loading, loadSession replaces it and onUnauthorised clears it.
     */
    LocalCacheProvider<ApiSession> sessionCache;
    LocalCacheProvider<ApiRegistration> registrationCache;
    /**
     * Cleared and refilled on each app settings response, and read back by getAppSettings and by
     * the repermission screen.
     */
    LocalCacheProvider<ApiAppSettings> appSettingsCache;

    IApiAccountService apiAccountService;

    IVerificationService verificationService;

    /**
     * Each call to loadKeyValueOptions appends its seven option-list subscriptions here.
     */
    private ArrayList<Subscription> subscriptions = new ArrayList<>();

    /**
     * Each holds the latest request of one kind, so isActive can check it, it can be cancelled
     * before a replacement starts, and attachView can cancel it.
     */
    private Subscription sessionSubscription, preferencesSubscription, appSettingsSubscription, consentSubscription, profileFilterSubscription, interestsSubscription, pendingSubscription;
    /**
     * Only the option-list requests use these two fields; the other requests name Schedulers.io()
     * and AndroidSchedulers.mainThread() directly.
     */
    private Scheduler ioScheduler = Schedulers.io(), mainScheduler = AndroidSchedulers.mainThread();
    private CompositeSubscription subscriptionGroup = new CompositeSubscription();
    /**
     * Set when the presenter is constructed and set again in injectDependencies; the cache*
     * handlers use it to reach the per-kind member option caches.
     */
    private T101Application application = T101Application.getInstance();

    /**
     * Cancels any app settings request still running, so only the latest response is applied. On
     * success the cache is cleared and refilled and ad settings are applied, which also shows the
     * home screen. After that at most one follow-up runs. Errors are only logged.
     */
    private void loadAppSettings() {
        if (isActive(appSettingsSubscription)) unsubscribeQuietly(appSettingsSubscription);
        appSettingsSubscription = appSettingsService.get(T101Application.getInstance().getProfileId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ApiAppSettings>() {
            @Override public void call(ApiAppSettings response) {
                // With no view the response is dropped, so the cache is not updated either.
                if (getView() == null) return;
                MainActivityPresenter.this.appSettingsCache.clear();
                MainActivityPresenter.this.appSettingsCache.replace(response);
                applyAdSettings(response);

                // Repermission has priority: when both flags are true, the consent check runs and
                // the interest popup is not shown on this pass.
                if (needsRePermission(response)) {
                    loadRepermissionStatus();
                } else if (shouldShowInterestPopup(response)) {
                    showMultipleInterestDialog();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DebugHelper.logErrorException("Unable to get Api Settings from Main Activity Presenter", new RestApiException(throwable));
            }
        });
    }

    /**
     * Asks the server whether the member must renew consent. The screen is shown only for a
     * successful response whose body says repermission is needed; unsuccessful responses produce
     * no UI, and errors are only logged.
     */
    private void loadRepermissionStatus() {
        if (isActive(consentSubscription)) unsubscribeQuietly(consentSubscription);
        consentSubscription = repermissionService.get(T101Application.getInstance().getProfileId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<ApiMemberConsentRequired>>() {
                @Override public void call(Response<ApiMemberConsentRequired> response) {
                    ApiMemberConsentRequired consent = response.body();
                    if (response.isSuccessful() && consent != null && consent.isRepermissionNeeded()) {
                        if (getView() == null) return;
                        // Relies on appSettingsCache, which loadAppSettings refilled just before
                        // it called this method.
                        getView().showRePermission(appSettingsCache.get().userAppSettings);
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    DebugHelper.logErrorException("RePermission information fetch failed", new RestApiException(throwable));
                }
            });
    }

    /**
     * Gates every option-list cache write. A successful response passes only while a view is
     * attached. Otherwise an attached view is shown an error built from the response, and nothing
     * is cached.
     */
    private boolean isResponseValid(Response<KeyValuePair[]> response) {
        if (response.isSuccessful() && view != null) {
            return true;
        } else {
            if (getView() != null)
                getView().showError(new RestApiException(response));
            return false;
        }
    }

    /**
     * Sends the member's privacy settings to analytics, and failures are only logged. The
     * subscription is not kept in a field.
     */
    private void fetchPrivacySettings(ApiSession session) {
        privacySettingsService.get(session.profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reportPrivacySettings, MainActivityPresenter::logPrivacyError);
    }

    /**
     * A null or unsuccessful response is ignored.
     */
    private void reportPrivacySettings(Response<ApiPrivacySettings> response) {
        if (response != null && response.isSuccessful()) {
            T101AnalyticsConnector.getInstance(getViewContext()).setPrivacyProperties(response.body());
        }
    }

    private static void logPrivacyError(Throwable error) {
        DebugHelper.logErrorException(error.getMessage(), error);
    }

    /**
     * Sends the profile's interests to analytics. The subscription is kept in
     * interestsSubscription, which attachView does not cancel.
     */
    private void fetchInterests(ApiSession session) {
        interestsSubscription = profileInterestsService.get(session.profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reportInterests, MainActivityPresenter::logInterestsError);
    }

    /**
     * Takes a raw Response and casts its body to ArrayList for the analytics connector.
     */
    private void reportInterests(Response response) {
        T101AnalyticsConnector.getInstance(getViewContext()).setInterestProperties((ArrayList) response.body());
    }

    private static void logInterestsError(Throwable error) {
        DebugHelper.logErrorException(error.getMessage(), error);
    }

    /**
     * Loads the account's verification requirement. The request is not tied to a profile id, and
     * errors are only logged.
     */
    private void fetchVerificationRequirement(ApiSession session) {
        apiAccountService.getVerificationRequirement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerificationRequirement, MainActivityPresenter::logVerificationError);
    }

    /**
     * The requirement goes into the application-wide cache first. Then a
     * VERIFICATION_STATUS_CHANGED broadcast tells other components that it changed.
     */
    private void onVerificationRequirement(Response<ApiVerificationRequirement> response) {
        if (response != null && response.isSuccessful()) {
            // Cache the verification requirement
            T101Application.getInstance().getVerificationRequirementCache().replace(response.body());
            
            // The cache write does not depend on a view context; only the broadcast is skipped
            // when there is none.
            if (getViewContext() != null) {
                Intent intent = new Intent("com.t101.android3.recon.VERIFICATION_STATUS_CHANGED");
                getViewContext().sendBroadcast(intent);
            }
        }
    }

    private static void logVerificationError(Throwable error) {
        DebugHelper.logErrorException("Error fetching verification requirement: " + error.getMessage(), error);
    }

    /**
     * Returns false straight away while the service is not injected; injectDependencies injects before calling
     * this. Seven independent requests follow, and a failure in one does not stop the others. The
     * language tag has underscores turned into hyphens, e.g. "en_GB" becomes "en-GB".
     */
    private boolean loadKeyValueOptions() {
        if (memberOptionsService == null) return false;
        // Before new requests are issued, every subscription recorded so far is removed from
        // subscriptionGroup.
        if (subscriptionGroup.hasSubscriptions()) {
            Observable.from(subscriptions).forEach(this::removeSubscription);
        }

        String languageTag = RestApiHelper.getLanguageTag().replace('_', '-');
        // Each of the seven lists has its own cache handler, but all of them share handleError, so
        // a failed request shows an error and leaves its cache as it was.
        subscriptions.add(memberOptionsService.getRoles(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheRoleOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getBodyTypes(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheBodyTypeOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getBodyHairs(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheBodyHairOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getHairs(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheHairOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getHeights(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheHeightOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getSafeSexs(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheSafeSexOptions, MainActivityPresenter.this::handleError));
        subscriptions.add(memberOptionsService.getEthnicities(languageTag, 1)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(MainActivityPresenter.this::cacheEthnicityOptions, MainActivityPresenter.this::handleError));
        // Both exits return false, and injectDependencies ignores the result.
        return false;
    }

    private void removeSubscription(Subscription subscription) {
        subscriptionGroup.remove(subscription);
    }

    /**
     * Each cache* handler stores a valid response body under one fixed key in the application's
     * member option cache. The keys are hair, ethnicity, safe_sex, height, body_hair, body_type
     * and role.
     */
    private void cacheHairOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("hair").replace(response.body());
    }

    private void cacheEthnicityOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("ethnicity").replace(response.body());
    }    

    private void cacheSafeSexOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("safe_sex").replace(response.body());
    }

    private void cacheHeightOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("height").replace(response.body());
    }

    private void cacheBodyHairOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("body_hair").replace(response.body());
    }

    private void cacheBodyTypeOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("body_type").replace(response.body());
    }

    private void cacheRoleOptions(Response<KeyValuePair[]> response) {
        if (isResponseValid(response)) application.getMemberOptionsCache("role").replace(response.body());
    }


    /**
     * Only HTTP 200 stores the filter: any other code, including other 2xx codes, is dropped
     * silently, and errors are logged. There is no view check, so the write also happens without a
     * view.
     */
    private void loadProfileFilter(int profileId){
        profileFilterSubscription = profileFilterService.get(profileId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Response<ProfileFilter>>() {
            @Override
            public void call(Response<ProfileFilter> response) {
                if(response.code() != HttpURLConnection.HTTP_OK) return;

                // A new ProfileFilterCache object is created for each response to perform the
                // write.
                ProfileFilterCache cache = new ProfileFilterCache();
                cache.replace(response.body());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                DebugHelper.logErrorException("Unable to fetch profile filter on main activity", new T101Exception(error));
            }
        });

    }

    /**
     * Starts everything that needs a valid session. getView() is dereferenced here without a null
     * check, so a view must be attached when this runs; loadSession checks for one before it calls
     * this.
     */
    private void onSessionLoaded(ApiSession session) {
        loadPreferences();
        loadProfileFilter(session.profileId);
        loadAppSettings();
        // Shows the upgrade prompt only if the session asks for it.
        showAppVersionDialog(session);
        getView().refreshMenu();
        getView().showTutorial();
        // Analytics gets the session's correlatorId as the user id and the membership level as a
        // string property; for example, level 2 is sent as "2".
        T101AnalyticsConnector.getInstance(getViewContext()).setUserId(session.correlatorId);
        T101AnalyticsConnector.getInstance(getViewContext()).setUserProperty("membership_level_id", String.valueOf(session.membershipLevel));
        fetchInterests(session);
        fetchPrivacySettings(session);
        fetchVerificationRequirement(session);

        // Start verification stats polling in the foreground
        startVerificationPolling(session);
    }

    /**
     * Returns without showing the home screen when the settings or the user settings are null. For
     * both the banner list and the logout list only the first network counts: its
     * AdditionalSettings JSON is parsed into AdSettings and tagged with its type.
     */
    private void applyAdSettings(ApiAppSettings appSettings) {
        if (appSettings == null || appSettings.userAppSettings == null) return;

        ApiUserAppSettings userAppSettings = appSettings.userAppSettings;

        T101Application application = T101Application.getInstance();
        ArrayList<AdSettings> adSettingsArrayList = new ArrayList<>();
        Gson gson = RestApiHelper.createGson();
        if (userAppSettings.getBannerAdvertNetworks().length > 0) {
            AdSettings bannerSettings = gson.fromJson(userAppSettings.getBannerAdvertNetworks()[0].AdditionalSettings, AdSettings.class);
            bannerSettings.AdType = AdSettings.Banner;
            adSettingsArrayList.add(bannerSettings);
        }
        if (userAppSettings.getLogoutAdvertNetworks().length > 0){
            AdSettings logoutSettings = gson.fromJson(userAppSettings.getLogoutAdvertNetworks()[0].AdditionalSettings, AdSettings.class);
            logoutSettings.AdType = AdSettings.LogOut;
            adSettingsArrayList.add(logoutSettings);
        }

        // Any exception from showHomeScreen, including one from a missing view, is logged and not
        // rethrown, so the repermission and popup checks in loadAppSettings still run.
        try {
            getView().showHomeScreen();
        }catch (Exception e){
            DebugHelper.logError(e.getMessage());
        }
    }

    private boolean needsRePermission(ApiAppSettings appSettings){
        return appSettings != null && appSettings.userAppSettings != null && (appSettings.userAppSettings.isRePermissionNeeded == true);
    }

    private boolean shouldShowInterestPopup(ApiAppSettings appSettings){
        return (appSettings != null && appSettings.userAppSettings != null && appSettings.userAppSettings.isShowMultipleInterestPopup());
    }

    /**
     * Records a screen view, then shows a dialog whose button opens a feature with request code
     * 111. It also tells the server that the popup was seen, then clears the local flag and saves
     * the user app settings.
     */
    private void showMultipleInterestDialog(){
        if (getView() == null) return;

        T101Application.getInstance().trackScreen(getAppSettings(), "Account/UpdateInterests");

        DialogHelper.showErrorDialogRes(
        R.string.WhatAreYouInto,
        R.string.MultipleInterestsMessage,
        getView().getContext(),
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                T101FeatureFactory.openFeature((T101MainActivity) getView(), intent, 111);
                markInterestPopupSeen(T101FeatureGateKeepingFactory.FLAG_PRIMARY);

                // The server call is already made before this check, so a missing local settings
                // copy only skips the flag update and the save.
                if (getView().getAppSettings() == null) return;

                getView().getAppSettings().userAppSettings.setShowMultipleInterestPopup(false);

                getView().saveUserAppSettings();
            }
        });
    }

    /**
     * Shared error handler for the option-list requests; errors that arrive after the view is gone
     * are dropped.
     */
    private void handleError(Throwable throwable) {
        if (getView() == null) return;
        getView().showError(new RestApiException(throwable));
    }

    /**
     * The prompt uses the session's appVersion message. Yes opens the side menu and dismisses the
     * dialog; No has no listener.
     */
    private void showAppVersionDialog(final ApiSession session){
        if(session.showAppVersionMessage == false)return;

        DialogHelper.showConfirmationDialog((T101MainActivity)getView(), getViewContext().getResources().getString(R.string.UpgradeNow), session.appVersion.Message, R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getView().showSideMenu();
                dialog.dismiss();
            }
        }, null);

    }

    /**
     * Polling needs the session's verification token: a null or empty token is logged and polling
     * does not start. Polling also needs a view context.
     */
    private void startVerificationPolling(ApiSession session) {
        String token = session.verificationAuthToken;
        if (token == null || token.isEmpty()) {
            DebugHelper.logErrorException("No verification auth token available - skipping verification stats polling", null);
            return;
        }


        DebugHelper.logErrorException("Starting foreground verification stats polling with token", null);
        if (getViewContext() != null) {
            VerificationStatsManager.getInstance(getViewContext())
                .startPolling(session.verificationAuthToken);
        }
    }

    /**
     * Only FLAG_PRIMARY triggers the server call, and any other flag does nothing. Success is
     * ignored, and a failure is shown on the view if one is attached.
     */
    private void markInterestPopupSeen(int flag) {
        if (flag == T101FeatureGateKeepingFactory.FLAG_PRIMARY) {
            profileNotificationService.setMultipleInterestPopupSeen(T101Application.getInstance().getProfileId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<String>>() {
                @Override
                public void call(Response<String> stringResponse) {
                    //ignore success
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    if (getView() == null) return;
                    getView().showError(new RestApiException(throwable));
                }
            });
        }
    }

    /**
     * Path for a session that is not stale: it goes straight to onSessionLoaded without
     * revalidation.
     */
    private void onSessionReady(ApiSession session) {
        onSessionLoaded(session);
    }


    /**
     * Does nothing while a revalidation is running. A missing session or session id goes straight
     * to onUnauthorised. Otherwise the stored session is sent for validation, and the value the
     * cache returns is what gets loaded.
     */
    private void loadSession() {
        if (isActive(sessionSubscription)) return;
        ApiSession existingSession = T101Application.getInstance().getSession();
        if (existingSession == null || existingSession.id == null) {
            onUnauthorised(null);
            return;
        }

        sessionSubscription = sessionsService.validateSessionBody(existingSession)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
        new Action1<ApiSession>() {
            @Override public void call(ApiSession newSession) {
                // Stamps the retrieval time before the session is cached.
                newSession.setRetrievedDate(Calendar.getInstance());
                // The cache write comes before the view check, so the validated session is kept
                // even when the view has gone.
                ApiSession cachedSession = sessionCache.replace(newSession);
                if (getView() == null) return;
                onSessionLoaded(cachedSession);
            }
        },
        new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                if (getView() == null) return;
                // A validation failure becomes an internal error on the view, not a return to
                // login.
                getView().handleInternalError(new T101InternalException(throwable.getMessage()));
            }
        }
        );
    }

    /**
     * Writes back the value that getAppSettings reads from this same cache.
     */
    public void saveAppSettings() {
        appSettingsCache.replace(getAppSettings());
    }

    public void clearRegistrationCache(){
        registrationCache.clear();
    }

    /**
     * Also called by onSessionLoaded. With no cached session, or while a preferences request is
     * running, it does nothing. An unsuccessful response or an error is shown on the view as an
     * internal error.
     */
    public void loadPreferences() {
        ApiSession session = sessionCache.get();
        if (session != null && !isActive(preferencesSubscription)) {
            preferencesSubscription = preferencesService.get(session.profileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            new Action1<Response<ApiPreferences>>() {
                @Override public void call(Response<ApiPreferences> response) {
                    if (getView() == null) return;
                    if (!response.isSuccessful()) {
                        getView().showError(new T101InternalException(response));
                        return;
                    }
                    getView().showPreferences(response.body());
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (getView() == null) return;
                    getView().showError(new T101InternalException(throwable.getMessage()));
                }
            }
            );
        }
    }

    /**
     * Stops listening to the authorised connector and cancels five stored requests; consent,
     * interests and the option lists are left running. onResume adds the listener again.
     */
    @Override public void attachView(BasicViewContract view) {
        super.attachView(view);
        getAuthorisedConnector().removeListener(this);
        unsubscribeQuietly(preferencesSubscription);
        unsubscribeQuietly(pendingSubscription);
        unsubscribeQuietly(sessionSubscription);
        unsubscribeQuietly(appSettingsSubscription);
        unsubscribeQuietly(profileFilterSubscription);
    }

    @Override
    public T101MainActivityViewContract getView() {
        return (T101MainActivityViewContract)super.getView();
    }

    @Override
    public void onUnauthorised(okhttp3.Response response) {
        // While a revalidation is running, the unauthorised signal is ignored entirely: the
        // session stays and polling continues.
        if (isActive(sessionSubscription)) return;
        
        // Stop verification polling when user is logged out
        if (getViewContext() != null) {
            VerificationStatsManager.getInstance(getViewContext()).stopPolling();
        }
        
        // The session is cleared even when no view is attached.
        sessionCache.clear();
        if (getView() == null) return;
        getView().returnToLoginIfNeeded(false, true);
    }

    @Override
    public ApiAppSettings getAppSettings(){
        return appSettingsCache.get();
    }

    /**
     * The order matters here. The presenter re-registers for auth callbacks, goes to login when no
     * session is cached, resumes polling, and then either revalidates a stale session or loads it
     * directly. getView() is used without a null check.
     */
    @Override public void onResume() {
        super.onResume();
        getAuthorisedConnector().addListener(this);

        ApiSession session = sessionCache.get();

        if (session == null) {
            getView().returnToLoginIfNeeded(false, true);
            return;
        }

        // Resume verification polling in the foreground
        if (getViewContext() != null) {
            VerificationStatsManager.getInstance(getViewContext()).resumePolling();
        }

        if (session.isStale()) loadSession();
        else onSessionReady(session);
    }

    public void refreshSession(){
        loadSession();
    }

    /**
     * The listener is registered first. The component is then built from an anonymous connector
     * and the authorised connector and injects the fields. Option loading starts only after that,
     * because loadKeyValueOptions needs memberOptionsService.
     */
    @Override public void injectDependencies() {
        getAuthorisedConnector().addListener(this);

        DaggerMainActivityComponent.builder()
                .mainActivityModule(new MainActivityModule(T101Application.getInstance().obtainConnector(AnonymousHttpConnector.class, 1)
                        , getAuthorisedConnector()))
                .build().inject(this);
        application = T101Application.getInstance();
        loadKeyValueOptions();
    }

    /**
     * Unlike onUnauthorised, this neither waits for a running revalidation nor clears the session
     * cache.
     */
    @Override public void onForbidden(okhttp3.Response response) {
        // Stop verification polling when user is forbidden/logged out
        if (getViewContext() != null) {
            VerificationStatsManager.getInstance(getViewContext()).stopPolling();
        }
        
        if (getView() == null) return;
        getView().returnToLoginIfNeeded(false, true);
    }


}
