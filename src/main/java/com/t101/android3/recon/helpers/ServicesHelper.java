/*
 * Wraps location checks. One method reports whether the GPS provider is on, and the other asks
 * Play services whether the current device settings meet a high-accuracy location request. Only a
 * failure of that check reaches the caller, through the given listener, which is registered
 * against the activity.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class ServicesHelper {
    /**
     * Returns false when there is no LocationManager, and also when the provider query throws,
     * after printing the stack trace.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager mgr = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);

        boolean gpsIsEnabled = false;

        if (mgr == null) {

            return false;
        }

        try {

            gpsIsEnabled = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return gpsIsEnabled;
    }

    public static void requestLocationSettings(AppCompatActivity activity,OnFailureListener onSettingsCheckFail) {

        LocationRequest locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates every 10 seconds and no faster than every 5
        // seconds, at high accuracy.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Checks whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        // Only a failure listener is attached, so a successful check produces no callback. The
        // activity-scoped registration removes the listener when the activity stops.
        task.addOnFailureListener(activity, onSettingsCheckFail);
    }
}
