/*
 * Keeps one last known location in its own preferences file and rebuilds it as a GeoLocation on
 * read, returning null when nothing usable is stored.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.GeoLocation;
import com.t101.android3.recon.model.contracts.IGeoLocation;

public class LocationCacheConnector extends LocalCacheConnector<IGeoLocation> {
    //region Constructors
    public LocationCacheConnector() {
        super("com.t101.android3.recon.location_cache");
    }
    //endregion

    //region Overrides
    @Override
    public IGeoLocation get() {
        // The provider key marks a saved location; without it the other keys are not read at all.
        if (!preferences.contains("com.t101.android3.recon.last_location_provider")) {
            return null;
        }
        try {
            GeoLocation geoLocation = new GeoLocation(preferences.getString("com.t101.android3.recon.last_location_provider", ""));

            // Coordinates are stored as strings because SharedPreferences has no double type and a
            // float would lose precision; the default "0.00d" parses to 0.0 through
            // Double.valueOf.
            geoLocation.setLatitude(Double.valueOf(preferences.getString("com.t101.android3.recon.last_location_latitude", "0.00d")));
            geoLocation.setLongitude(Double.valueOf(preferences.getString("com.t101.android3.recon.last_location_longitude", "0.00d")));
            geoLocation.setAccuracy(preferences.getFloat("com.t101.android3.recon.last_location_accuracy", 0.00f));
            geoLocation.setTime(preferences.getLong("com.t101.android3.recon.last_location_timestamp", 0));

            return geoLocation;
        } catch (Exception e) {
            // Any parse or type error is logged, and the caller gets null, the same as for an
            // empty cache.
            DebugHelper.logErrorException("Unable to retrieve location from cache", e);
        }
        return null;
    }

    @Override
    public IGeoLocation replace(IGeoLocation toSave) {
        // A null location leaves the cache as it is.
        if (toSave == null) {
            return null;
        }
        try {
            getEditor()
                    .putString("com.t101.android3.recon.last_location_latitude", String.valueOf(toSave.getLatitude()))
                    .putString("com.t101.android3.recon.last_location_longitude", String.valueOf(toSave.getLongitude()))
                    .putFloat("com.t101.android3.recon.last_location_accuracy", toSave.getAccuracy())
                    .putLong("com.t101.android3.recon.last_location_timestamp", toSave.getTime())
                    .putString("com.t101.android3.recon.last_location_provider", toSave.getProvider())
                    .apply();
        } catch (Exception e) {
            DebugHelper.logErrorException("Unable to save location to cache", e);
        }
        // toSave is returned even when the write threw, so a non-null result does not prove that
        // it was stored.
        return toSave;
    }
    //endregion
}
