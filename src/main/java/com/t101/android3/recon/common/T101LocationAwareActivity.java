/*
 * Keeps device location updates running while this activity is in the foreground and hands them to
 * a background service through a repeating alarm when it pauses. onCreate captures the sticky
 * battery-status intent and starts updates if geolocation settings exist. onResume, only in
 * T101MainActivity, cancels background work, asks for location permission once, then starts and
 * schedules foreground updates. onPause stops them and sets an AlarmManager alarm that launches
 * T101LocationUpdateService. Battery level, app settings and the last update time together drive
 * the update frequency and the initial alarm delay. New locations are passed to every registered
 * listener, and the last update time survives state saves as a formatted string.
 */
package com.t101.android3.recon.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.common.api.ResolvableApiException;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.helpers.ServicesHelper;
import com.t101.android3.recon.intentServices.T101LocationUpdateService;
import com.t101.android3.recon.listeners.interfaces.ILocationChangedListener;
import com.t101.android3.recon.model.LocationUpdateSettings;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.presenters.viewContracts.LocationViewContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class T101LocationAwareActivity extends T101PresenterActivity implements LocationViewContract {

    //Common Location Storage
    protected Date lastLocationUpdate;

    //Local Location Storage
    private ArrayList<ILocationChangedListener> locationListeners;
    /**
     * Set after the first permission request, or when result 109 is not OK, and never reset, so
     * handleLocationUpdates asks at most once per instance and afterwards goes straight to
     * starting updates.
     */
    private boolean locationPermissionDenied = false;
    private PendingIntent locationPendingIntent;

    /**
     * Captured once in onCreate from the sticky broadcast and never refreshed, so battery readings
     * reflect the level at creation.
     */
    private Intent batteryStatusIntent;

    @Override
    protected void onInitState(Bundle initialState) {
        super.onInitState(initialState);

        // A fresh start has nothing to restore.
        if (initialState == null) return;

        try {
            // The pattern and locale must match those in onSaveState, or parsing fails and the
            // saved time is only logged and dropped.
            SimpleDateFormat formatter =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

            String dateString = initialState.getString("com.t101.android3.recon.last_location_update","");
            // The empty default means the key was absent, and lastLocationUpdate stays null.
            if (!TextUtils.isEmpty(dateString))
                lastLocationUpdate = formatter.parse(dateString);
        } catch (ParseException e) {
            DebugHelper.logError("Unable to parse location string from saved data");
        }
    }

    @Override
    protected void onSaveState(Bundle saveState) {
        super.onSaveState(saveState);

        // A null time writes nothing, so onInitState later reads the empty default and leaves the
        // field null.
        if (lastLocationUpdate == null) return;

        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

        saveState.putString("com.t101.android3.recon.last_location_update", formatter.format(lastLocationUpdate));
    }

    //region Location Listener Handling
    public void addLocationListener(ILocationChangedListener listener){
        // Adding the same listener twice is a no-op, so each listener receives each location once.
        if (getLocationListeners().contains(listener)) return;

        getLocationListeners().add(listener);
    }

    @Override
    public void showGeoLocation(IGeoLocation location) {
        // Listeners are notified in the order they were added.
        for (int x = 0; x < getLocationListeners().size(); x++)
        {
            ILocationChangedListener listener = getLocationListeners().get(x);
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void showLastUpdated(Date locationUpdate) {
        // This time feeds the initial alarm delay and the scheduling of foreground updates.
        lastLocationUpdate = locationUpdate;
    }

    protected void refreshGeoLocation() {
        geoLocationService.saveLocation(geoLocationService.getLocation());
    }

    public void removeLocationListener(ILocationChangedListener listener){
        // Removing a listener that was never added does nothing.
        getLocationListeners().remove(listener);
    }
    //endregion

    //region Location Update Handling

    public void updateLocationSettings() {
        //Update the settings
        geoLocationService.setPrimaryUpdateSettings(createUpdateSettings());

        //Check if there is any issue moving forward
        geoLocationService.requestLocation(this);
    }

    //region Private Methods
    private ArrayList<ILocationChangedListener> getLocationListeners(){
        if (locationListeners == null)
            locationListeners = new ArrayList<>();

        return locationListeners;
    }

    private LocationUpdateSettings createUpdateSettings() {
        // The settings are derived from the battery snapshot and the current app settings.
        return LocationUpdateSettings.create(getBatteryLevel(), getAppSettings());
    }

    private float getBatteryLevel() {
        return LocationUpdateSettings.getBatteryLevelPercentage(batteryStatusIntent);
    }

    private void startLocationUpdates(){
        // Returns quietly when settings or the service are unavailable, so callers need no checks
        // of their own.
        if (getAppSettings() == null || geoLocationService == null)
            return;

        //set the initial settings
        updateLocationSettings();

        //set the app location
        T101Application.getInstance().setGeoLocation(geoLocationService.getLocation());
    }

    private void stopLocationUpdates(){
        if (geoLocationService == null) return;

        // Foreground requests stop first; cancelling scheduled updates can throw
        // IllegalStateException, which is logged so onPause still runs to completion.
        geoLocationService.stopLocationRequest();

        try {
            geoLocationService.cancelScheduledUpdates();
        } catch (IllegalStateException ex){
            DebugHelper.logErrorException("Could not cancel scheduled location updates", ex);
        }
    }

    private PendingIntent getLocationPendingIntent(){
        // Cached so scheduleLocationAlarm and stopBackgroundUpdates pass the same PendingIntent;
        // AlarmManager.cancel only removes an alarm whose intent matches.
        if (locationPendingIntent == null) {
            Intent fenceIntent = new Intent(this, T101LocationUpdateService.class);

            locationPendingIntent = PendingIntent.getService(this, 0,
                    fenceIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        return locationPendingIntent;
    }

    private void resolveLocationException(Exception ex) {
        // Only a ResolvableApiException can be turned into a dialog; any other exception is
        // ignored here.
        if (!(ex instanceof ResolvableApiException)) return;

        // Location settings are not satisfied, but this can be fixed
        // by showing the user a dialog.
        try {
            // Show the dialog by calling startResolutionForResult(),
            // and check the result in onActivityResult().
            ResolvableApiException resolvable = (ResolvableApiException) ex;
            // Request code 107 ties the dialog's outcome to the 107 case in onActivityResult,
            // which reapplies settings on RESULT_OK.
            resolvable.startResolutionForResult(this, 107);
        } catch (IntentSender.SendIntentException sendEx) {
            sendEx.printStackTrace();
        }
    }

    private void handleLocationUpdates() {
        try {

            //Cancel the scheduled background updates
            stopBackgroundUpdates();

            // Without permission, the first pass only requests it and returns; once the flag is
            // set, later passes start updates regardless.
            if (!PermissionsHelper.hasLocationPermission(this) && !locationPermissionDenied) {
                PermissionsHelper.requestLocationPermission(this);
                locationPermissionDenied = true;

                return;
            }

            startLocationUpdates();
            requestLocationUpdates();

        } catch (Exception e) {
            // Any failure is logged so that onResume carries on.
            DebugHelper.logErrorException("Unable to handle location updates", e);
        }
    }

    private void requestLocationUpdates() {
        if(geoLocationService == null) return;

        // The frequency depends on battery level, settings and current location; the settings are
        // rebuilt from the same inputs and applied before updates are scheduled relative to
        // lastLocationUpdate.
        long currentFrequency = LocationUpdateSettings.getCurrentUpdateFrequency(
                getBatteryLevel(), getAppSettings(), geoLocationService.getLocation());

        LocationUpdateSettings updateSettings = LocationUpdateSettings.create(
                getBatteryLevel(), getAppSettings());

        geoLocationService.setPrimaryUpdateSettings(updateSettings);
        geoLocationService.scheduleLocationUpdates(this, currentFrequency, lastLocationUpdate);
    }

    private void stopBackgroundUpdates() {
        //Cancel the scheduled updates
        Intent intent = new Intent(this, T101LocationUpdateService.class);
        // This action tells the service to stop its background requests; the alarm that would
        // relaunch it is then cancelled with the cached PendingIntent.
        intent.setAction("com.t101.android3.recon.stop_background_location_requests");
        stopService(intent);

        ((AlarmManager)getSystemService(Context.ALARM_SERVICE)).cancel(getLocationPendingIntent());
    }

    private void scheduleLocationAlarm(){
        // Scheduling needs geoLocationSettings for maxUpdateInterval and the service for the
        // current location.
        if (getAppSettings() == null || getAppSettings().geoLocationSettings == null
                || geoLocationService == null){

            return;
        }

        //Initial Alarm Scheduling Here
        long initialDelay = LocationUpdateSettings.getInitialDelay(lastLocationUpdate,
                getAppSettings().geoLocationSettings.maxUpdateInterval);

        //Get initial frequency
        float batteryLevel = LocationUpdateSettings.getBatteryLevelPercentage(batteryStatusIntent);

        long currentFrequency = LocationUpdateSettings.getCurrentUpdateFrequency(
                batteryLevel, getAppSettings(), geoLocationService.getLocation());

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP uses the boot clock in milliseconds: the first alarm fires
        // initialDelay ms from now and then every currentFrequency ms, waking the device if
        // needed.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + initialDelay,
                currentFrequency, getLocationPendingIntent());

    }
//endregion

    //endregion

    //region Activity Events
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Create Battery Intent
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the current sticky battery intent without registering anything.
        batteryStatusIntent = registerReceiver(null, iFilter);

        // Without geolocation settings no updates start here, and onPause also skips the alarm.
        if (getAppSettings() == null || getAppSettings().geoLocationSettings == null){
            return;
        }

        startLocationUpdates();
    }


    @Override
    protected void onPause(){
        // Foreground requests end before the alarm is set, so the background service only takes
        // over after the activity's own updates stop.
        stopLocationUpdates();

        //Schedule an Alarm
        if (getAppSettings() != null && getAppSettings().geoLocationSettings != null)
            scheduleLocationAlarm();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only T101MainActivity runs the foreground path on resume; other subclasses rely on the
        // start made in onCreate.
        if (!(this instanceof T101MainActivity)) {
            return;
        }

        handleLocationUpdates();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Location permission request
        if (requestCode == 109){
            // RESULT_OK restarts foreground updates, cancels background ones and returns before
            // the 107 switch; any other result marks permission as denied and falls through to a
            // switch that does not match 109.
            if (resultCode == Activity.RESULT_OK){

                startLocationUpdates();
                requestLocationUpdates();
                stopBackgroundUpdates();

                return;
            } else {
                locationPermissionDenied = true;
            }
        }

        //Location settings resolution
        switch (requestCode) {
            // 107 is the settings dialog started in resolveLocationException; only RESULT_OK
            // reapplies the settings and requests a location again.
            case 107:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        updateLocationSettings();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
//endregion

    public void checkLocationServices() {
        //Check that the users location services are available
        ServicesHelper.requestLocationSettings(this, this::resolveLocationException);
    }
}
