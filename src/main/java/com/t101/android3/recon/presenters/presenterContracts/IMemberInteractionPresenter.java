package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiProfile;

/**
 * Clicks are reported by list position; profile actions carry the profile and an int type code.
 */
public interface IMemberInteractionPresenter extends IT101RecylerViewPresenter {

    void onProfileAction(ApiProfile profile, int type);

    void onItemClick(int position);

    void onItemLongClick(int position);

}
