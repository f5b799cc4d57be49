/*
 * A subscriber view for choosing a location filter, which shows locations with their counts and
 * refreshes its information panel.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiLocationCount;

import java.util.ArrayList;

public interface LocationFilterViewContract extends SubscriberViewContract {

    void refreshInformationPanel();

    void showLocations(ArrayList<ApiLocationCount> locations);

}
