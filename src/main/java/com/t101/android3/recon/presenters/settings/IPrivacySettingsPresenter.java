/*
 * Five privacy flags (cruises, friend requests, public profile, targeted ads and visibility) are
 * each read by an is-method and written by a set-method. No method in this contract loads or saves
 * them.
 */
package com.t101.android3.recon.presenters.settings;

/**
 * Each privacy flag has a getter and setter pair.
 */
public interface IPrivacySettingsPresenter {

    boolean isCruiseAllowed();

    void setCruiseAllowed(boolean cruiseAllowed);

    boolean isFriendRequestsAllowed();

    void setFriendRequestsAllowed(boolean friendRequestsAllowed);

    boolean isProfilePublic();

    void setProfilePublic(boolean profilePublic);

    boolean isTargetedAdsAllowed();

    void setTargetedAdsAllowed(boolean targetedAdsAllowed);

    boolean isVisible();

    void setVisible(boolean visible);

}
