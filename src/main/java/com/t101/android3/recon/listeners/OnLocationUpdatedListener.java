package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.contracts.IGeoLocation;

/**
 * Returning false rejects the given location.
 */
public interface OnLocationUpdatedListener {
    /**
     * Returns true if the provided Location object can be accepted
     *
     * @param geoLocation Device location object
     */
    boolean shouldAcceptLocation(IGeoLocation geoLocation);
}
