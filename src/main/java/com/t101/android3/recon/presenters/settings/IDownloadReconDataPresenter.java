package com.t101.android3.recon.presenters.settings;

/**
 * loadStatus returns void, so the status goes to the view and not to the caller.
 */
public interface IDownloadReconDataPresenter {
    void loadStatus();
}
