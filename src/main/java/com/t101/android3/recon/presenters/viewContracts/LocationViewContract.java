/*
 * Shows a geographic map centre and the date the location was last updated.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.contracts.IGeoLocation;

import java.util.Date;

public interface LocationViewContract {
    void showLastUpdated(Date date);

    void showGeoLocation(IGeoLocation mapCentre);
}
