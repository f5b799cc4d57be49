package com.t101.android3.recon.presenters.settings;

/**
 * A toggled setting with an explicit save step; isSaving reports the state of that save.
 */
public interface IAccountSettingsPresenter {

    void toggle();

    boolean isSaving();

    boolean isEnabled();

    void save();

}
