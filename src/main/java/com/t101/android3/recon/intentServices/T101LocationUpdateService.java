/*
 * Requests a single device location each time the service is started, using update settings built
 * from the battery level and cached app settings. Dagger injection in `onCreate` must precede
 * reading the settings cache. A broadcast receiver registered there lets the app stop the service
 * with a private action, and `onDestroy` unregisters it.
 */
package com.t101.android3.recon.intentServices;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.t101.android3.recon.components.DaggerLocationUpdateServiceComponent;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.LocationUpdateSettings;
import com.t101.android3.recon.modules.AppSettingsModule;
import com.t101.android3.recon.modules.GeoLocationServiceModule;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import javax.inject.Inject;

public class T101LocationUpdateService extends IntentService {
    @Inject
    LocalCacheProvider<ApiAppSettings> settingsCache;

    @Inject
    IGeoLocationService locationService;

    /**
     * Listens for the stop action; `stopSelf` leads to `onDestroy`, which unregisters this
     * receiver.
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.t101.android3.recon.stop_background_location_requests")) {
                T101LocationUpdateService.this.stopSelf();
            }
        }
    };

    /**
     * A sticky broadcast snapshot taken once at creation, so later battery changes are not
     * reflected in it.
     */
    private Intent batteryStatus;

    private ApiAppSettings appSettings;

    public T101LocationUpdateService() {
        super(T101LocationUpdateService.class.getSimpleName());
    }

    private void registerStopReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.t101.android3.recon.stop_background_location_requests");

        // Android 14 refuses a receiver for the app's own broadcasts that has no export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(this.stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(this.stopReceiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills `settingsCache` and `locationService` through the members injector; both fields
        // are null before this call.
        DaggerLocationUpdateServiceComponent
                .builder()
                .appSettingsModule(new AppSettingsModule())
                .geoLocationServiceModule(new GeoLocationServiceModule())
                .build()
                .inject(this);

        // With a null receiver, `registerReceiver` only returns the current sticky battery intent
        // and registers nothing.
        this.batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // App settings are read once per service instance and reused for every start.
        this.appSettings = this.settingsCache.get();
        this.registerStopReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.stopReceiver);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Without location permission the start does nothing; any exception is logged instead
            // of propagating, so one failed request does not bring the service down.
            if (PermissionsHelper.hasLocationPermission(this.getApplicationContext())) {
                LocationUpdateSettings settings = LocationUpdateSettings
                        .create(
                                LocationUpdateSettings.getBatteryLevelPercentage(
                                        this.batteryStatus
                                ), this.appSettings);

                // The settings must be in place before `requestLocation`, which uses them for this
                // request.
                this.locationService.setSecondaryUpdateSettings(settings);

                this.locationService.requestLocation();
            }
        } catch (Exception ex) {
            DebugHelper.logErrorException("Getting location from background service onHandleIntent crashed", ex);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs the work directly in the calling thread rather than through the base class queue.
        // `START_STICKY` has the system recreate the service after it is killed, and the handler
        // ignores the possibly null intent.
        this.onHandleIntent(intent);
        return START_STICKY;
    }
}
