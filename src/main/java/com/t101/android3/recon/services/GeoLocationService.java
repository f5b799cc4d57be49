/*
 * Tracks the device location through the Google API client connector, using one of two settings
 * sets at a time. Incoming fixes pass through `shouldAcceptLocation`, which compares them with the
 * cached best fix, the request deadline and accuracy thresholds. Accepted fixes are stored in the
 * location cache, and some are also sent to the API. The view is held only through a weak
 * reference and is told about saved fixes and update times. A one-thread scheduled executor
 * repeats `requestLocation` at a fixed rate. The `nextRequestTime` deadline is set by the first
 * request and cleared by `stopLocationRequest`.
 */
package com.t101.android3.recon.services;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.GoogleApiClientConnector;
import com.t101.android3.recon.connectors.LocationCacheConnector;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.OnLocationUpdatedListener;
import com.t101.android3.recon.model.ApiGeoLocation;
import com.t101.android3.recon.model.LocationUpdateSettings;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.model.contracts.ILocationUpdateSettings;
import com.t101.android3.recon.presenters.viewContracts.LocationViewContract;
import com.t101.android3.recon.repositories.services.IGeoLocationApiService;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GeoLocationService implements IGeoLocationService, OnLocationUpdatedListener {

    private final LocationCacheConnector locationCache;
    private final IGeoLocationApiService apiService;
    private final GoogleApiClientConnector googleApiClient;
    /**
     * A single thread runs the periodic request task, so two runs of it never overlap.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    /**
     * Holds the one periodic task. It is replaced on each `scheduleLocationUpdates` call and stays
     * set after cancellation.
     */
    private ScheduledFuture scheduledTask;
    /**
     * A weak reference, so this long-lived service does not keep a closed screen alive. Every use
     * checks for a null referent.
     */
    private WeakReference<LocationViewContract> viewRef;
    private ILocationUpdateSettings primarySettings;
    private ILocationUpdateSettings secondarySettings;
    /**
     * Selects which settings `getActiveSettings` returns. Each setter flips it to its own set.
     */
    private boolean usePrimarySettings = true;
    /**
     * The deadline after which the next better fix is accepted regardless of accuracy. Null means
     * no request is timed.
     */
    private Date nextRequestTime;
    /**
     * Only the latest persist call's subscription is kept; each `persistLocation` call overwrites
     * it.
     */
    private Subscription persistSubscription;

    public GeoLocationService(GoogleApiClientConnector googleApiClient,
                              LocationCacheConnector locationCache,
                              IGeoLocationApiService apiService) {

        this.googleApiClient = googleApiClient;
        this.locationCache = locationCache;
        // Registers this service as the connector's listener, so fixes from the client come back
        // into this object.
        this.googleApiClient.setListener(this);
        this.apiService = apiService;
    }

    /**
     * Returns false without settings, and true without starting updates again when the client is
     * already connected. The first call records a deadline, which stays until stopLocationRequest
     * clears it.
     */
    private Boolean tryRequestLocation(ILocationUpdateSettings settings) {

        if (settings == null) {
            return false;
        }
        if (this.googleApiClient.isConnected()) {
            return true;
        }

        if (getNextRequestTime() == null) {

            Calendar cal = Calendar.getInstance();
            // The deadline is now plus the settings' maximum duration. For example, a maximum of 5
            // minutes requested at 10:00 gives a deadline of 10:05.
            cal.add(Calendar.MINUTE, settings.getMaxRequestDurationInMinutes());

            setNextRequestTime(cal.getTime());
        }

        // The view may be null here if it has been collected or was never set.
        return this.googleApiClient.startUpdates(this.getView(), settings);
    }

    /**
     * `settings` must be non-null whenever `newLocation` is non-null. Only a null location returns
     * before `settings` is read.
     */
    public static boolean isLocationStale(IGeoLocation newLocation, ILocationUpdateSettings settings) {

        // A fix counts as stale when it is less precise than wanted. For example, accuracy 40
        // against a desired accuracy of 25 gives true, whatever the fix's age.
        if (newLocation == null || newLocation.getAccuracy() > settings.getDesiredAccuracy()) {
            return true;
        }

        Calendar staleDate = Calendar.getInstance();

        // Moves now back by the validity window. For example, with 60000 ms, a fix taken 90
        // seconds ago lies before that point and is stale.
        staleDate.add(Calendar.MILLISECOND, -settings.getValidUntilInMilliseconds());

        Calendar locationDate = Calendar.getInstance();
        locationDate.setTimeInMillis(newLocation.getTime());

        return locationDate.before(staleDate);
    }

    private IGeoLocation getCachedLocation() {
        return this.locationCache.get();
    }

    private ILocationUpdateSettings getActiveSettings() {
        return this.usePrimarySettings ? this.primarySettings : this.secondarySettings;
    }

    private LocationViewContract getView() {
        return this.viewRef != null && this.viewRef.get() != null ? this.viewRef.get() : null;
    }

    /**
     * Checks run in order: no current fix, no new fix, then more than two minutes newer or older,
     * then accuracy. Example: current accuracy 20, new accuracy 30 and one minute newer from the
     * same provider gives delta 10. That is less accurate but not significantly, so it is
     * accepted. A delta of 250 would be rejected.
     */
    public static boolean isBetterLocation(IGeoLocation currentBestLocation, IGeoLocation newLocation) {

        if (currentBestLocation == null) {
            return true;
        }

        if (newLocation == null) {
            return false;
        }

        if (isSignificantlyNewer(currentBestLocation, newLocation)) {
            return true;
        }

        if (isSignificantlyOlder(currentBestLocation, newLocation)) {
            return false;
        }

        // The cast truncates toward zero. For example, 20.9 against 20.0 gives 0, so that pair
        // counts as neither more nor less accurate.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());

        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isSameProvider = isSameProvider(currentBestLocation.getProvider(), newLocation.getProvider());
        boolean isNewer = isNewerLocation(currentBestLocation, newLocation);

        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else return isNewer && !isSignificantlyLessAccurate && isSameProvider;
    }

    public static boolean isNewerLocation(IGeoLocation location1, IGeoLocation location2) {

        // Equal timestamps give 0, so a fix with the same time is not newer.
        long age = location2.getTime() - location1.getTime();
        return age > 0;
    }

    public static boolean isSameProvider(String provider1, String provider2) {

        // Two null providers count as the same provider; one null and one non-null do not.
        if (provider1 == null) {
            return provider2 == null;
        }

        return provider1.equals(provider2);
    }

    public static boolean isSignificantlyNewer(IGeoLocation location1, IGeoLocation location2) {

        // 1000 × 60 × 2 = 120000 ms. The difference must be strictly greater, so exactly two
        // minutes does not count.
        long timeDelta = 1000 * 60 * 2; // two minutes
        long age = location2.getTime() - location1.getTime();

        return age > timeDelta;
    }

    public static boolean isSignificantlyOlder(IGeoLocation location1, IGeoLocation location2) {

        // A negative bound of -120000 ms, so only a fix more than two minutes older than the
        // current one matches.
        long timeDelta = 1000 * 60 * -2; // two minutes
        long age = location2.getTime() - location1.getTime();

        return age < timeDelta;
    }

    private void persistLocation(IGeoLocation newLocation) {
        // Nothing is sent unless the application instance exists and has an upgrade URL.
        if (T101Application.getInstance() == null || T101Application.getInstance().getUpgradeUrl() == null) {
            return;
        }
        if (newLocation == null) {
            return;
        }

        Single<ResponseBody> longupdateLocationServiceCall = this.apiService.saveGeoLocation(new ApiGeoLocation(newLocation));
        if (longupdateLocationServiceCall == null) {
            return;
        }

        // No `observeOn` is applied, so the success and error callbacks run on whatever thread the
        // call emits on, not necessarily the main thread.
        this.persistSubscription =
                longupdateLocationServiceCall.subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody apiResp) {
                        // The view is shown the fix only after the API has accepted it. Errors are
                        // only logged.
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showGeoLocation(newLocation);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        DebugHelper.logError("Problem persisting geo location to api");
                    }
                });
    }

    public void setNextRequestTime(Date nextRequestTime) {
        this.nextRequestTime = nextRequestTime;
    }

    @Override
    public IGeoLocation mergeLocation(IGeoLocation newLocation) {
        // Returns whatever the cache's `replace` returns. No better-location check is made here.
        return this.locationCache.replace(newLocation);
    }

    @Override
    public Single<Response<ApiGeoLocation>> fetchGeoLocation() {
        return this.apiService.getGeoLocation();
    }

    @Override
    public Boolean requestLocation(LocationViewContract locationSubscriber) {
        // Each call replaces the view that later callbacks will notify.
        this.viewRef = new WeakReference<>(locationSubscriber);
        return this.tryRequestLocation(this.getActiveSettings());
    }

    @Override
    public Boolean stopLocationRequest() {

        this.googleApiClient.isEnabled();
        // Clearing the deadline makes the next `tryRequestLocation` record a fresh one.
        this.setNextRequestTime(null);

        return true;
    }

    @Override
    public boolean shouldAcceptLocation(IGeoLocation newLocation) {

        IGeoLocation bestLocation = this.getLocation();

        if (!isBetterLocation(bestLocation, newLocation)) {
            return false;
        }

        Calendar cal = Calendar.getInstance();

        // Once the deadline has passed, any better fix is accepted, stops the request and is
        // persisted. This branch does not store the fix in the cache.
        if (this.getNextRequestTime() != null && this.getNextRequestTime().before(cal.getTime())) {
            if (this.stopLocationRequest()) {
                this.persistLocation(newLocation);
            }
            return true;
        }

        // For example, with a threshold of 100, a fix with accuracy 150 is rejected. The threshold
        // falls back to 100 when no settings are active.
        if (newLocation == null || newLocation.getAccuracy() > this.getActiveAccuracyThreshold()) {
            return false;
        }

        // The fix is cached as soon as it passes the threshold, even if it is not precise enough
        // to end the request.
        this.mergeLocation(newLocation);

        // Only a fix at or below the desired accuracy (default 25) ends the request and is sent to
        // the API. Coarser fixes keep updates running.
        if (newLocation.getAccuracy() <= this.getActiveDesiredAccuracy()) {
            this.stopLocationRequest();
            this.persistLocation(newLocation);
        }

        return true;
    }

    @Override
    public Boolean requestLocation() {

        return this.tryRequestLocation(this.getActiveSettings());
    }

    @Override
    public Boolean scheduleLocationUpdates(LocationViewContract locationSubscriber,
                                        long pingFrequencyInMilliseconds,
                                        Date lastContactDate) {

        // A stale or missing cached fix makes the first run start at once. Otherwise the delay
        // comes from `LocationUpdateSettings` using the last contact date and the frequency.
        long initialDelay = isLocationStale(this.getLocation(), this.getActiveSettings())
                ? 0
                : LocationUpdateSettings.getInitialDelay(lastContactDate, pingFrequencyInMilliseconds);

        this.viewRef = new WeakReference<>(locationSubscriber);

        // Each call cancels the previous task before scheduling a new one.
        // pingFrequencyInMilliseconds must be positive, or scheduleAtFixedRate throws
        // IllegalArgumentException.
        if (this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
        }
        this.scheduledTask = this.executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread and re-reads the weak reference on each tick. If the
                // view is gone, `requestLocation` is called with null, which replaces `viewRef`
                // with a reference to null.
                requestLocation(viewRef.get());

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showLastUpdated(Calendar.getInstance().getTime());
                }
            }
        }, initialDelay, pingFrequencyInMilliseconds, TimeUnit.MILLISECONDS);

        return true;
    }

    @Override
    public void saveLocation(IGeoLocation newCoords) {

        if (newCoords == null) {
            return;
        }

        this.persistLocation(newCoords);
    }

    @Override
    public Boolean cancelScheduledUpdates() throws IllegalStateException {

        if (this.scheduledTask == null) {
            return true;
        }
        if (!this.scheduledTask.isCancelled()) {
            // `cancel(true)` may interrupt a run that is in progress, unlike the `cancel(false)`
            // used when rescheduling.
            this.scheduledTask.cancel(true);
            return true;
        }

        return this.scheduledTask.isCancelled();
    }

    @Override
    public boolean hasMovedBeyond(IGeoLocation compareTo, int deltaThreshold) {

        IGeoLocation staleLocation = this.getLocation();

        // With no cached fix there is nothing to measure from, so this reports no movement. A null
        // target, by contrast, counts as moved.
        if (staleLocation == null) {
            return false;
        }
        if (compareTo == null) {
            return true;
        }

        // The comparison is strict: a distance exactly equal to the threshold is not a move.
        return staleLocation.distanceTo(compareTo) > deltaThreshold;
    }

    @Override
    public IGeoLocation getLocation() {
        return this.getCachedLocation();
    }

    @Override
    public void setPrimaryUpdateSettings(ILocationUpdateSettings settings) {
        // Setting the primary settings switches back to them, while setSecondaryUpdateSettings
        // switches to the secondary set. Only one set is active at a time.
        this.usePrimarySettings = true;
        this.primarySettings = settings;
    }

    @Override
    public void setSecondaryUpdateSettings(ILocationUpdateSettings settings) {
        this.usePrimarySettings = false;
        this.secondarySettings = settings;
    }

    public float getActiveAccuracyThreshold() {
        // The fallbacks of 100 and 25 apply only when the active settings set is null.
        return this.getActiveSettings() != null ? this.getActiveSettings().getAccuracyThreshold() : 100F;
    }

    public float getActiveDesiredAccuracy() {
        return this.getActiveSettings() != null ? this.getActiveSettings().getDesiredAccuracy() : 25F;
    }

    public Date getNextRequestTime() {
        return nextRequestTime;
    }
}
