/*
 * A single action that requests a data download and returns nothing to the caller.
 */
package com.t101.android3.recon.presenters.settings;

public interface IReconDataDownloadPresenter {
    void requestDownload();
}
