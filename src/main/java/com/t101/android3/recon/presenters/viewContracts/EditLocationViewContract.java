/*
 * A subscriber view that shows the profile's location for editing.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiProfileLocation;

public interface EditLocationViewContract extends SubscriberViewContract {

    void showLocation(ApiProfileLocation location);

}
