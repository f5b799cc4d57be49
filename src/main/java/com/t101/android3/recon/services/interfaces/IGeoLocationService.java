/*
 * Declares the location contract: starting, stopping and scheduling device location requests with
 * Boolean results, fetching a server geolocation as a Single of the full Response, checking
 * movement past a distance threshold, reading, saving and merging a stored location, and setting
 * primary and secondary update settings.
 */
package com.t101.android3.recon.services.interfaces;

import com.t101.android3.recon.model.ApiGeoLocation;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.model.contracts.ILocationUpdateSettings;
import com.t101.android3.recon.presenters.viewContracts.LocationViewContract;

import java.util.Date;

import retrofit2.Response;

import rx.Single;

public interface IGeoLocationService {

    Boolean stopLocationRequest();
    Boolean requestLocation();
    Boolean cancelScheduledUpdates();
    Boolean requestLocation(LocationViewContract locationViewContract);
    Boolean scheduleLocationUpdates(LocationViewContract locationViewContract, long updateIntervalMs, Date lastUpdate);

    Single<Response<ApiGeoLocation>> fetchGeoLocation();

    boolean hasMovedBeyond(IGeoLocation location, int distanceThreshold);
    IGeoLocation getLocation();
    void saveLocation(IGeoLocation location);
    IGeoLocation mergeLocation(IGeoLocation location);

    void setSecondaryUpdateSettings(ILocationUpdateSettings updateSettings);
    void setPrimaryUpdateSettings(ILocationUpdateSettings updateSettings);

}
