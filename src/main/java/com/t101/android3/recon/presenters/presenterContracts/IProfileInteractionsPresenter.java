package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiProfileShort;

/**
 * Adds sending messages and interest, plus an item type for each list position.
 */
public interface IProfileInteractionsPresenter extends IMemberInteractionPresenter {

    void sendMessage(ApiProfileShort apiProfileShort, String toString);
    void sendInterest(ApiProfileShort apiProfileShort, String toString);
    int getItemType(int position);
    void unblockProfile(int profileId);
}
