package com.t101.android3.recon.services.interfaces;

import com.t101.android3.recon.model.ApiGeoLocation;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.model.contracts.ILocationUpdateSettings;
import com.t101.android3.recon.presenters.viewContracts.LocationViewContract;

import java.util.Date;

import retrofit2.Response;

import rx.Single;

public interface IGeoLocationService {

    Boolean isLocationEnabled();
    Boolean isLocationPermitted();
    Boolean isLocationTracking();
    Boolean canRequestLocation(LocationViewContract locationViewContract);
    Boolean shouldUpdateLocation(LocationViewContract locationViewContract, long lastUpdateElapsedMsFromBoot, Date lastUpdateUtcDate);

    /**
     * Returns the full Retrofit Response so callers can check the status code.
     */
    Single<Response<ApiGeoLocation>> fetchGeoLocation();

    /**
     * thresholdMs is an int, so the largest window is 2,147,483,647 ms, about 24.8 days.
     */
    boolean isLocationFresh(IGeoLocation location, int thresholdMs);
    IGeoLocation getLocation();
    void saveLocation(IGeoLocation location);
    IGeoLocation mergeLocation(IGeoLocation location);

    void setSecondaryUpdateSettings(ILocationUpdateSettings updateSettings);
    void setPrimaryUpdateSettings(ILocationUpdateSettings updateSettings);

}
