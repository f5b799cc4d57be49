/*
 * Adapts android.location.Location to IGeoLocation. It adds a constructor that builds a location
 * from an ApiGeoLocation with a fixed provider name and a fixed accuracy of 150 metres.
 */
package com.t101.android3.recon.model;

import android.location.Location;
import android.os.Parcelable;

import com.t101.android3.recon.model.contracts.IGeoLocation;

public class GeoLocation extends Location implements IGeoLocation {
    private static final float API_ACCURACY = 150f;
    private static final String API_PROVIDER = "API";

    public GeoLocation(String provider) {
        super(provider);
    }

    public GeoLocation(Location location) {
        super(location);
    }

    public GeoLocation(ApiGeoLocation location) {
        super(GeoLocation.API_PROVIDER);
        setAccuracy(GeoLocation.API_ACCURACY);
        setLatitude(location.latitude);
        setLongitude(location.longitude);
    }

    @Override
    public float distanceTo(IGeoLocation dest) {
        // The cast requires dest to be a Location, such as another GeoLocation; any other
        // IGeoLocation throws ClassCastException.
        return super.distanceTo((Location) dest);
    }

    /**
     * Reuses Location's creator, so unparcelling yields a plain Location, not a GeoLocation.
     */
    public static final Parcelable.Creator<Location> CREATOR = Location.CREATOR;

}
