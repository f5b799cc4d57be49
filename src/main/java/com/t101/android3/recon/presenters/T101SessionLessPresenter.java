/*
 * Drives screens that work without a signed-in session: it fetches and caches app settings, loads
 * the online member count, obtains and saves an application id, logs in with credentials and
 * revalidates a cached session. Each remote call is an Rx chain whose callbacks run on the main
 * thread. Each kind of call keeps its own Subscription field, which isActive checks so that a
 * second request of the same kind is not started while one is in flight. Sessions and settings are
 * kept in injected LocalCacheProvider objects rather than in the presenter's own fields.
 * injectDependencies must run before the other methods, because the Dagger inject call there fills
 * every service and cache field.
 */
package com.t101.android3.recon.presenters;

import android.text.TextUtils;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerAnonymousSessionComponent;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.interfaces.IAppSettingsProvider;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.model.ApiAuthentication;
import com.t101.android3.recon.model.ApiCount;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule;
import com.t101.android3.recon.presenters.presenterContracts.IT101SessionLessPresenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.SessionLessViewContract;
import com.t101.android3.recon.repositories.services.IAppSettingsService;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IOnlineMemberCountService;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.services.interfaces.IApplicationIdService;

import java.util.Calendar;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Basic presenter for session-less view. It can validate a cached session, and log into
 * the system with the supplied credentials.
 */
public class T101SessionLessPresenter extends T101Presenter implements IT101SessionLessPresenter, IAppSettingsProvider {
    /**
     * Non-private fields are set by T101SessionLessPresenter_MembersInjector when injectDependencies builds
     * the Dagger component.
     */
    ISessionsService sessionsService;
    /**
     * Holds the in-flight validateSession request; attachView unsubscribes it, which makes
     * isActive false so a new validation can start.
     */
    private Subscription sessionSubscription;

    /**
     * Stores the current ApiSession: login and validateSession replace it, getSession reads it and
     * clearState empties it.
     */
    LocalCacheProvider<ApiSession> sessionCache;

    /**
     * Source of this presenter's app settings: getAppSettings reads from here, and loadData and
     * refreshAppSettingsIfStale replace its content after stamping the retrieval date.
     */
    LocalCacheProvider<ApiAppSettings> appSettingsCache;

    private Subscription appSettingsSubscription;

    IAppSettingsService appSettingsService;

    IInterestsService interestsService;

    private Subscription loginSubscription;

    IOnlineMemberCountService onlineMemberCountService;

    private Subscription onlineCountSubscription;

    /**
     * Refetches app settings only when no settings request is in flight and the cached settings
     * report themselves stale; it is called after a successful login. Unlike loadData, it does not
     * pass the new settings to the tracker.
     */
    private void refreshAppSettingsIfStale() {
        if (!isActive(appSettingsSubscription) && getAppSettings().isStale()) {
            appSettingsSubscription =
                    appSettingsService.get()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<ApiAppSettings>() {
                                        @Override
                                        public void call(ApiAppSettings apiAppSettings) {
                                            apiAppSettings.setRetrievedDate(Calendar.getInstance());
                                            appSettingsCache.replace(apiAppSettings);
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    }
                            );
        }
    }

    /**
     * Initiator for the presenter to retrieve data as the first stage of initialisation
     */
    @Override
    public void loadData() {
        // A settings fetch that is already running is left alone rather than started twice.
        if (isActive(appSettingsSubscription))
            return;

        // This fetch ignores staleness, so the cache is refilled on every first-stage load.
        appSettingsSubscription =
                appSettingsService.get()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<ApiAppSettings>() {
                                    @Override
                                    public void call(ApiAppSettings apiAppSettings) {
                                        apiAppSettings.setRetrievedDate(Calendar.getInstance());
                                        appSettingsCache.replace(apiAppSettings);

                                        T101Application application = T101Application.getInstance();
                                        // The settings are handed to the application's tracker
                                        // only after they have been cached.
                                        application.getTracker(apiAppSettings);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                }
                        );
    }

    @Override
    public boolean isReady() {
        // Readiness means an install id is already stored; initialize is what fetches and saves
        // one.
        return applicationIdService.getInstallId() != null;
    }

    /**
     * Fetches the online member count and shows it on the view
     */
    @Override
    public void loadOnlineMemberCount() {
        // While a count request is in flight, further calls do nothing.
        if (isActive(onlineCountSubscription))
            return;

        onlineCountSubscription = onlineMemberCountService.get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ApiCount>>() {
                            @Override
                            public void call(Response<ApiCount> response) {
                                // The view is held weakly and may be gone by the time the reply
                                // arrives, in which case the result is dropped.
                                if (getView() == null)
                                    return;

                                // A non-2xx reply becomes a RestApiException built from its status
                                // code, error body and message; only a successful reply reaches
                                // showCount.
                                if (!response.isSuccessful()) {
                                    getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                                } else {
                                    getView().showCount(response.body());
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null)
                                    return;

                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    /**
     * Cancels every request started for a previous view so their callbacks are no longer
     * delivered, and clears the in-flight guards so each operation can be started again.
     */
    @Override
    public void attachView(BasicViewContract viewContract) {
        super.attachView(viewContract);

        unsubscribeQuietly(sessionSubscription);
        unsubscribeQuietly(appSettingsSubscription);
        unsubscribeQuietly(onlineCountSubscription);
        unsubscribeQuietly(loginSubscription);
        unsubscribeQuietly(applicationIdSubscription);
    }

    @Override
    public void onUnauthorised(okhttp3.Response response) {
        // When the connector reports an unauthorised reply and a view is bound, the cached session
        // is revalidated instead of the login screen being opened.
        if (getView() == null)
            return;

        validateSession();
    }

    private Subscription applicationIdSubscription;
    IApplicationIdService applicationIdService;

    @Override
    public void initialize() {
        if (isActive(applicationIdSubscription))
            return;

        // No subscribeOn is applied here, so only the callbacks are moved to the main thread.
        applicationIdSubscription = applicationIdService.fetchApplicationId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ApiApplicationIdentifier>() {
                            @Override
                            public void call(ApiApplicationIdentifier apiApplicationIdentifier) {
                                // Unsubscribing at once marks the request inactive, so a later
                                // initialize call can fetch again.
                                unsubscribeQuietly(applicationIdSubscription);
                                // A null identifier is logged and not saved, so isReady stays
                                // false unless an id was stored before.
                                if (apiApplicationIdentifier == null) {
                                    DebugHelper.logError("ApiAppIdentifier has returned null");
                                } else {
                                    // The result of the save is not used here.
                                    applicationIdService.saveApplicationId(apiApplicationIdentifier);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error path also releases the guard so initialize can be
                                // retried.
                                unsubscribeQuietly(applicationIdSubscription);
                                DebugHelper.logError(new RestApiException(throwable).getMessage());
                            }
                        }
                );
    }

    @Override
    public ApiAppSettings getAppSettings() {
        // Reads settings from the injected cache instead of from the view, as the base class does.
        return appSettingsCache.get();
    }

    public void login(String username, String password) {
        // A view must be bound, because getView() is used here without a null check; while a login
        // is in flight, a repeat call only sets the view offline and sends nothing.
        if (isActive(loginSubscription)) {
            getView().setOnlineState(false);
            return;
        }

        getView().setOnlineState(true);

        ApiAuthentication authentication = new ApiAuthentication();
        authentication.email = username;
        authentication.password = password;

        T101Application application = T101Application.getInstance();
        // The installation id is sent only if the application id cache holds one; an id of 42, for
        // example, is sent as the string "42".
        ApiApplicationIdentifier id = application.getApplicationIdentifierCache().get();
        if (id != null) {
            authentication.installationId = String.valueOf(id.getId());
        }

        authentication.gmtOffset = application.getTimeZoneOffsetHours();

        loginSubscription = sessionsService.authenticate(authentication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ApiSession>>() {
                            @Override
                            public void call(Response<ApiSession> response) {
                                if (getView() == null)
                                    return;

                                // A rejected login shows the API error and turns the online state
                                // off.
                                if (!response.isSuccessful()) {
                                    getView().showApiError(new RestApiException(response));
                                    getView().setOnlineState(false);
                                } else {
                                    ApiSession session = response.body();
                                    // A null body is still passed to replace, and the value that
                                    // replace returns, not the raw body, is what the view shows.
                                    if (session != null) {
                                        session.setRetrievedDate(Calendar.getInstance());
                                    }

                                    session = sessionCache.replace(session);
                                    getView().showSession(session);

                                    // Once logged in, settings are refetched only if they are
                                    // stale.
                                    refreshAppSettingsIfStale();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null)
                                    return;

                                getView().setOnlineState(false);
                                getView().showApiError(new RestApiException(throwable));
                            }
                        }
                );
    }

    public ApiSession getSession() {
        return sessionCache.get();
    }

    @Override
    public SessionLessViewContract getView() {
        return (SessionLessViewContract) super.getView();
    }

    public void validateSession() {
        // Like login, this needs a bound view; if a validation is running, or no session with an
        // id is cached, the view is only set offline and no request is made.
        if (isActive(sessionSubscription)) {
            getView().setOnlineState(false);
            return;
        }

        ApiSession currentSession = getSession();
        if (currentSession == null || currentSession.id == null) {
            getView().setOnlineState(false);
            return;
        }

        getView().setOnlineState(true);

        // The cached session itself is sent as the request body.
        sessionSubscription = sessionsService.validateSessionBody(currentSession)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ApiSession>() {
                            @Override
                            public void call(ApiSession session) {
                                // The cache is updated before the view check, so the validated
                                // session is kept even when the view has gone.
                                sessionCache.replace(session);

                                if (getView() == null)
                                    return;

                                getView().showSession(session);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null)
                                    return;

                                getView().setOnlineState(false);
                                // Failures surface as an internal error carrying only the
                                // throwable's message, not as an API error as in login.
                                getView().showInternalError(new T101InternalException(throwable.getMessage()));
                            }
                        }
                );
    }

    /**
     * Clears the cached session.
     */
    @Override
    public void clearState() {
        // Only the session cache is emptied; the app settings cache is left as it is.
        sessionCache.clear();
    }


    @Override
    public void injectDependencies() {
        //set our presenter up as an anonymous presenter and inject its dependencies.

        AnonymousHttpConnector connector = T101Application.getInstance()
                .obtainConnector(AnonymousHttpConnector.class, 1);

        // Registering this presenter lets the connector's status callbacks, such as onUnauthorised
        // and onForbidden, reach the overrides in this class.
        connector.addListener(this);

        // The connector is passed into AnonymousSessionModule, and the component built from that
        // module injects the services and caches into this presenter.
        DaggerAnonymousSessionComponent.builder().
                anonymousSessionModule(new AnonymousSessionModule(connector))
                .build().inject(this);
    }

    @Override
    public void onForbidden(okhttp3.Response response) {
        // Retries a login with credentials kept in the login view cache. It gives up without a
        // word when no view is bound, the cache or its model is missing, or either credential is
        // null or empty.
        if (getView() == null)
            return;

        LocalCacheProvider<LoginViewModel> cache = T101Application.getInstance().getLoginViewCache();
        if (cache == null)
            return;

        LoginViewModel viewModel = cache.get();
        if (viewModel == null)
            return;

        String email = viewModel.getEmail();
        String password = viewModel.getPassword();

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password))
            return;

        //attempt a login using the cached credentials.
        login(email, password);
    }
}
