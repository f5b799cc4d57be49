package com.t101.android3.recon.presenters.settings;

import com.t101.android3.recon.model.ApiDeleteAccount;

/**
 * Deletes the account, hides or shows the profile, and loads the membership shown beside them.
 */
public interface IDeleteOptionsPresenter {

    boolean deleteAccount(ApiDeleteAccount account);

    int getProfileId();

    boolean loadMembership();

    void setProfileVisible(boolean visible);
}
