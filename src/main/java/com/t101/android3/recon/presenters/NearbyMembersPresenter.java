/*
 * Specialises the member list for members near the device. Each page request uses a cached
 * location from the geolocation service, and with no location the view gets an empty page and a
 * no-location prompt. The presenter also handles location sources and settings. These are the
 * platform's last known location, a location fetched from the server and merged into the
 * geolocation service, and the per-device GPS setting, which goes into the cache only after the
 * device-token registration call completes. setUp reloads the cached location after the base setup
 * has requested the first page.
 */
package com.t101.android3.recon.presenters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.helpers.ServicesHelper;
import com.t101.android3.recon.model.ApiGeoLocation;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.DeviceSettings;
import com.t101.android3.recon.model.GeoLocation;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.NearbyMemberListViewContract;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NearbyMembersPresenter extends MemberListPresenter {

    /**
     * Only read and cleared in handleLocationResponse; when set, the next qualifying location
     * response triggers a refresh.
     */
    private boolean awaitingLocationSettings = false;
    private IGeoLocation geoLocation;

    private Subscription locationSubscription;

    /**
     * Loads the location lazily; the result can still be null when the service has none.
     */
    private IGeoLocation ensureGeoLocation() {
        if (geoLocation == null) {
            loadGeoLocation();
        }

        return geoLocation;
    }

    private boolean hasLocationChangedSignificantly() {
        // Without app settings or geolocation settings, the location never counts as changed.
        if (getAppSettings() == null||getAppSettings().geoLocationSettings == null) {
            return false;
        }
        int smallestDistance = getAppSettings().geoLocationSettings.significantLocationChangeDistance;
        return geoLocationService.hasMovedBeyond(ensureGeoLocation(), smallestDistance);
    }

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int offset) {
        // With no location the view is told, and an empty successful response lets the base
        // pipeline complete and clear the loading flag.
        if (ensureGeoLocation()  == null) {
            getView().showNoLocationFound();
            return Single.just(Response.success(new ArrayList<>()));
        }

        // ensureGeoLocation runs again for each coordinate but only reloads while the field is
        // null.
        return memberListApiService.getNearbyMembers(ensureGeoLocation() .getLatitude(), ensureGeoLocation() .getLongitude(), offset, getPageSize());
    }

    @Override
    public NearbyMemberListViewContract getView() {
        return (NearbyMemberListViewContract) super.getView();
    }

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        // The location watch from a previous view is cancelled along with the base page request.
        unsubscribeQuietly(locationSubscription);
    }

    @Override
    public void setUp(BasicViewContract view) {
        super.setUp(view);
        // Runs after super.setUp, which has already issued the first page request through
        // refresh(0).
        loadGeoLocation();
    }

    @SuppressWarnings({"MissingPermission"})
    public void requestLastLocation(final FragmentActivity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(T101Application.getInstance().getApplicationContext()
                , Manifest.permission.ACCESS_FINE_LOCATION);
        // Without fine-location permission the method returns and no callback is registered.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // The last known location can be null; postLocation logs a resulting
                // NullPointerException instead of letting it propagate.
                postLocation(location);
            }
        });
    }


    public void watchLocation(final OnLocationSettingsError locationSettingsListener) {
        // Each call replaces the stored subscription; errors reach the view through
        // handleLocationError.
        locationSubscription = geoLocationService.fetchGeoLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiGeoLocation>>() {
                    @Override
                    public void call(Response<ApiGeoLocation> response) {
                        handleLocationResponse(locationSettingsListener, response);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLocationError(throwable);
                    }
                });
    }

    private void postLocation(Location location) {
        if (getView() == null) {
            return;
        }

        try {
            getView().showNearbyLocation(new GeoLocation(location));
        } catch (NullPointerException ex) {
            DebugHelper.logVerboseException("Forced Geolocation crashed due to null pointer", ex);
        }
    }

    private void handleLocationResponse(OnLocationSettingsError locationSettingsListener, Response<ApiGeoLocation> response) {
        if (getView() == null) {
            return;
        }
        // Only a 200 response is processed; any other status is ignored silently.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            return;
        }

        if (response.body() != null) {
            GeoLocation location = new GeoLocation(response.body());
            geoLocationService.mergeLocation(location);
        }
        // When the device setting has GPS off, the caller's listener is notified after the
        // location has been merged.
        if (!isUseGps()) {
            locationSettingsListener.onError();
            return;
        }

        if (!awaitingLocationSettings) {
            return;
        }
        // The flag is cleared before the refresh starts, so one wait produces one refresh.
        awaitingLocationSettings = false;

        getView().startRefresh();
    }

    private void handleLocationError(Throwable throwable) {
        if (getView() == null) {
            return;
        }

        getView().showError(new T101Exception(throwable));
    }

    /**
     * Returns 0 when GPS use is off, 1 when location permission is missing, 2 when GPS is
     * disabled, and -1 when none applies; the checks run in that order, so the first failing one
     * decides.
     */
    public int getLocationSettingsIssue(Context context) {
        if (!isUseGps()) {
            return 0;
        }

        if (!PermissionsHelper.hasLocationPermission(context)) {
            return 1;
        }

        if (!ServicesHelper.isGpsEnabled(context)) {
            return 2;
        }

        return -1;
    }

    public boolean isUseGps() {
        DeviceSettings settings = deviceSettingsCache.get();
        // A missing settings object counts as GPS off.
        return settings != null && settings.isUseGps;
    }

    public boolean shouldRefreshLocation() {
        return hasLocationChangedSignificantly();
    }

    public void loadGeoLocation() {
        this.geoLocation = geoLocationService.getLocation();
    }

    /**
     * The same three checks as getLocationSettingsIssue, reduced to a boolean.
     */
    public boolean hasLocationProblem(Context context) {
        return !isUseGps()
                || !PermissionsHelper.hasLocationPermission(context)
                || !ServicesHelper.isGpsEnabled(context);
    }

    public void setUseGps(final boolean showNearbyMembers, final OnLocationSettingsResponseListener onLocationSettingsResponseListener) {
        // The cached settings object is changed in place before the request; the cache's replace
        // runs only from the success callback.
        final DeviceSettings settings = deviceSettingsCache.get();
        settings.isUseGps = showNearbyMembers;
        deviceTokenService.registerDeviceToken(settings.toApiDeviceToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> saveLocationSettings(settings, onLocationSettingsResponseListener, response),
                        throwable -> handleSettingsError(throwable)
                );
    }

    private void saveLocationSettings(DeviceSettings settings, OnLocationSettingsResponseListener onLocationSettingsResponseListener, Response response) {
        // Runs for any completed response regardless of its status code, then notifies the
        // listener.
        deviceSettingsCache.replace(settings);
        onLocationSettingsResponseListener.onSettingsChanged();
    }

    private void handleSettingsError(Throwable throwable) {

        if (getView() == null) {
            return;
        }

        getView().showError(new RestApiException(throwable));

    }

    /**
     * Overrides the cached location; a later loadGeoLocation call replaces it again.
     */
    public void setGeoLocation(IGeoLocation location) {
        this.geoLocation = location;
    }

    public interface OnLocationSettingsError {
        void onError();
    }

    public interface OnLocationSettingsResponseListener {
        void onSettingsChanged();
    }

    @Override
    public void refresh(int offset) throws T101Exception {
        // A significant move shows the no-location state, but the page is still requested with the
        // current cached location.
        if (shouldRefreshLocation() && getView() != null) {
            getView().showNoLocation();
        }

        super.refresh(offset);
    }


}
