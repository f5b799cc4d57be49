package com.t101.android3.recon.presenters;

import android.content.Context;
import android.content.Intent;

import com.t101.android3.recon.LoginActivity;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.HttpConnector;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiSystemStatus;
import com.t101.android3.recon.presenters.presenterContracts.IT101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.repositories.services.IAvailabilityService;
import com.t101.android3.recon.services.IHeartBeatService;
import com.t101.android3.recon.ui.holding.HoldingActivity;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.Headers;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Abstract presenter implementation which acts as a root class for all presenters (controllers) to inherit from
 */
public abstract class T101Presenter implements IT101Presenter, HttpConnector.T101HttpStatusCodeListener {
    /**
     * Weak reference to the UI contact. This will be sub classed by all presenter base classes (IE session aware, or anonymous)
     */
    protected WeakReference<? extends BasicViewContract> view;
    /**
     * Filled lazily by getAppSettings from the view. Once it holds a value it is never refreshed
     * here.
     */
    private ApiAppSettings appSettings;

    /**
     * Package-visible. It is created on the first getAuthorisedConnector call and reused after
     * that.
     */
    AuthorisedConnector authorisedConnector;
    /**
     * Assigned only in setUp. checkSystemStatus needs setUp to have run first.
     */
    private IAvailabilityService availabilityService;

    /**
     * Assigned only in setUp. onServiceUnavailable needs setUp to have run first.
     */
    private IHeartBeatService heartBeatService;

    /**
     * Checks the system status and shows the holding screen when the status is returned
     */
    private void checkSystemStatus() {
        final T101Presenter presenter = T101Presenter.this;
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the holding activity can be started. A failure is only printed and is not retried.
        availabilityService.getSystemStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            presenter.handleStatusResponse(response);
                        },
                        Throwable::printStackTrace);
    }

    private void handleStatusResponse(final Response response) {
        // Non-2xx status replies are ignored, so the holding screen opens only when a status body
        // came back.
        if (!response.isSuccessful())
            return;

        // The response type is raw, so the body is cast. This assumes the service answers with an
        // ApiSystemStatus.
        final ApiSystemStatus status = (ApiSystemStatus) response.body();

        showHoldingScreen(status);
    }


    /**
     * Handles heartbeat responses
     *
     * @param response MUST be a valid {@link Response}
     */
    private void handleHeartBeatResponse(Response response) {
        // A successful heartbeat means the service answers again, so there is nothing to do.
        if (response.isSuccessful()) {
            return;
        }

        // Only a 503 leads to the availability check. Other error codes are dropped.
        if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            //this handles upstream service failure
            checkSystemStatus();
        }
    }

    /**
     * A failed heartbeat call, such as a network error, falls back to asking the availability
     * service directly. The throwable itself is not used.
     */
    private void retryStatusCheck(Throwable throwable) {
        checkSystemStatus();
    }

    /**
     * Family method to start the holding activity
     *
     * @param status MUST be a valid {@link ApiSystemStatus}
     */
    private void showHoldingScreen(final ApiSystemStatus status) {
        // The view is held weakly and may be gone. Nothing is started without one.
        if (getView() == null)
            return;

        final Intent intent = new Intent(getViewContext(), HoldingActivity.class);
        // NEW_TASK lets the intent start from any context. CLEAR_TOP drops activities above an
        // existing HoldingActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // When the system is down, the maintenance details are passed on. When it reports up but a
        // 503 was still seen, the holding screen is told the client is blocked instead.
        if (!status.isUp) {
            intent.putExtra("com.t101.android3.recon.maintenance_description", status.statusText);
            intent.putExtra("com.t101.android3.recon.recovery_date", status.estimatedRecoveryDate);
            intent.putExtra("com.t101.android3.recon.is_planned_maintenance", status.isPlannedMaintenance);
        } else {
            intent.putExtra("com.t101.android3.recon.is_blocked", true);
        }
        getView().startIntent(intent);
    }


    /**
     * Family method to truncate and repopulate the back stack with the login activity
     */
    private void navigateToLogin() {
        if (getView() == null)
            return;

        //start create the login intent
        Intent intent = new Intent(getViewContext(), LoginActivity.class);
        intent.putExtra("com.t101.android3.recon.extra_logout", false);
        intent.putExtra("com.t101.android3.recon.attempt_login", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getView().startIntent(intent);

    }

    /**
     * Does nothing here. Subclasses call super and then cancel their own subscriptions.
     */
    @Override
    public void attachView(BasicViewContract viewContract) {
    }

    /**
     * Checks the heartbeat when the service is reported as unavailable
     *
     * @param response The {@link okhttp3.Response} which was returned
     */
    @Override
    public void onServiceUnavailable(okhttp3.Response response) {
        final T101Presenter presenter = T101Presenter.this;
        heartBeatService.get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response1 -> presenter.handleHeartBeatResponse(response1),
                        throwable -> presenter.retryStatusCheck(throwable));
    }

    /**
     * Calls {@link #navigateToLogin()} unless this is a session-less presenter
     */
    @Override
    public void onUnauthorised(okhttp3.Response response) {
        //these types of presenters should never cause the return to the login screen if the unauthorised
        //code is returned.

        if (this instanceof T101SessionLessPresenter)
            return;

        navigateToLogin();
    }


    protected void onResponseHeaders(Headers headers, boolean isCallSuccessfull) {
    }

    public Context getViewContext() {
        // Returns null once the view is detached or collected, so callers must check for null.
        if (view == null || view.get() == null)
            return null;

        return view.get().getContext();
    }

    protected AuthorisedConnector getAuthorisedConnector() {
        // Obtained once from the application and kept for later calls.
        if (authorisedConnector == null) {
            this.authorisedConnector = T101Application.getInstance().obtainConnector(AuthorisedConnector.class, 1);
        }

        return authorisedConnector;
    }

    public BasicViewContract getView() {
        if (view == null || view.get() == null)
            return null;

        return view.get();
    }

    /**
     * A null subscription counts as inactive, so a request that never started can be started.
     */
    protected boolean isActive(final Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public void setView(BasicViewContract view) {
        // A weak reference stops a retained presenter from keeping a destroyed view alive across
        // configuration changes.
        this.view = new WeakReference<>(view);
    }

    @Override
    public ApiAppSettings getAppSettings() {
        // Caches the first non-null value. Returns null while no view is attached and nothing is
        // cached yet.
        if (appSettings == null) {
            if (view == null || view.get() == null)
                return null;

            appSettings = view.get().getAppSettings();
        }

        return appSettings;
    }

    /**
     * Method to unsubscribe the subscription if it's valid and active
     *
     * @param subscription The subscription which should be unsubscribed from
     */
    protected void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Binds the view, injects the dependencies and creates the availability and heartbeat services.
     */
    @Override
    public void setUp(BasicViewContract viewContract) {
        // The view is bound first. injectDependencies is then called, and in the subclasses it injects the
        // dependencies, before the services are built.
        setView(viewContract);
        injectDependencies();

        HashMap<String, String> headers = RestApiHelper.buildHeadersWithUserAgent(
                false,
                T101Application.getInstance(),
                true);

        // The availability service uses its own base URL and user-agent headers. The heartbeat
        // uses the main API Retrofit.
        final Retrofit retrofit = T101Application.getInstance()
                .createRetrofit("https://availability.example/",
                        true, headers);

        availabilityService = retrofit.create(IAvailabilityService.class);
        heartBeatService = T101Application.getInstance().getApiRetrofit().create(IHeartBeatService.class);
    }

    @Override
    public void onForbidden(okhttp3.Response response) {
        //these types of presenters should never cause the return to the login screen if the unauthorised
        //code is returned.

        if (this instanceof T101SessionLessPresenter)
            return;

        // As with onUnauthorised, session-less presenters stay on the current screen.
        navigateToLogin();
    }
}
