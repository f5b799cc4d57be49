package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.model.ApiGeoplanetLocation;

/**
 * A view for a presenter to communicate results from an asynchronous operation to
 */
public interface RegistrationLocationView {

    /**
     * Indicates the list of locations returned from a given search
     * @param locations The list of locations found from the search term
     */
    void showLocations(ApiGeoplanetLocation[] locations);

}
