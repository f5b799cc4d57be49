package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiProfileShort;

/**
 * Adds answering friend requests, plus applying the result code of a relationship action.
 */
public interface IProfileInteractionsPresenter extends IMemberInteractionPresenter {

    void acceptFriendRequest(ApiProfileShort apiProfileShort, String alertId);
    void rejectFriendRequest(ApiProfileShort apiProfileShort, String alertId);
    int applyRelationshipAction(int actionCode);
    void unblockProfile(int profileId);
}
