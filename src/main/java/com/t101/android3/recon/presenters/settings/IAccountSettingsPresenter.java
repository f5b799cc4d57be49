package com.t101.android3.recon.presenters.settings;

/**
 * Loads the account and the profile that the account settings show, and reads the offers flag.
 */
public interface IAccountSettingsPresenter {

    void loadAccount();

    boolean isSaving();

    boolean isOffersAllowed();

    void loadProfile();

}
