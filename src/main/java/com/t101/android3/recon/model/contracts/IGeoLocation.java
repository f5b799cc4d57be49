/*
 * Parcelable contract for a location fix: coordinates, accuracy, provider, speed, time and
 * distance to another fix.
 */
package com.t101.android3.recon.model.contracts;

import android.os.Parcelable;

public interface IGeoLocation extends Parcelable {
    float distanceTo(IGeoLocation other);

    float getAccuracy();

    double getLatitude();

    double getLongitude();

    String getProvider();

    float getSpeed();

    long getTime();
}
