package com.t101.android3.recon.connectors;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationServices;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.listeners.OnLocationUpdatedListener;
import com.t101.android3.recon.model.GeoLocation;
import com.t101.android3.recon.model.contracts.ILocationUpdateSettings;
import com.t101.android3.recon.presenters.viewContracts.LocationViewContract;

import java.lang.ref.WeakReference;

public class GoogleApiClientConnector {

    //region Fields
    private WeakReference<OnLocationUpdatedListener> listener;
    private GeoLocation lastLocation;
    //endregion

    //region Properties
    public boolean isConnected() {
        return false;
    }
    //endregion

    //region Methods
    /**
     * Receives the last known location from the fused location provider.
     */
    private void onLocationReceived(Location newLocation) {
        if (newLocation != null) {

            lastLocation = new GeoLocation(newLocation);

            // The listener is held weakly and may already be gone
            OnLocationUpdatedListener currentListener = listener != null ? listener.get() : null;
            if (currentListener != null) {
                currentListener.shouldAcceptLocation(new GeoLocation(newLocation));
            }
        }
    }

    /**
     * Requests the last known location if the location permission is granted.
     */
    private void requestLastLocation() {
        if (!PermissionsHelper.hasLocationPermission(T101Application.getInstance().getApplicationContext())) {
            return;
        }

        try {
            LocationServices
                    .getFusedLocationProviderClient(T101Application.getInstance().getAppContext())
                    .getLastLocation()
                    .addOnSuccessListener(this::onLocationReceived);
        } catch (Exception e) {
            Log.e("Location Services", "Problem getting Location", e);
        }
    }

    /**
     * Requests the last known location; the arguments are not used.
     */
    public boolean startUpdates(LocationViewContract viewContract, ILocationUpdateSettings locationUpdateSettings) throws T101Exception {
        requestLastLocation();
        return true;
    }

    /**
     * Set GoogleApiClientConnector's listener.
     * @param listener listener for the GoogleApiClientConnector
     */
    public void setListener(OnLocationUpdatedListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Always reports the connector as enabled.
     */
    public boolean isEnabled() {
        return true;
    }
    //endregion
}
