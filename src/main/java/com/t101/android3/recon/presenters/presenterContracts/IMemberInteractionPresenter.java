package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiProfile;

/**
 * Clicks are reported by list position; a block carries the profile and the reason's id, a cruise the profile id.
 */
public interface IMemberInteractionPresenter extends IT101RecylerViewPresenter {

    void blockProfile(ApiProfile profile, int reasonId);

    void onItemClick(int position);

    void cruiseProfile(int profileId);

}
