/*
 * A member list that also shows the nearby location, or one of two states: no location, or no
 * location found.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.contracts.IGeoLocation;

public interface NearbyMemberListViewContract extends MemberListViewContract {
    void showNoLocation();

    void showNoLocationFound();

    void showNearbyLocation(IGeoLocation location);
}
