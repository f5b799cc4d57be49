package com.t101.android3.recon.presenters.viewContracts;

/**
 * The view handles the outcomes of the consent check: repermission required, not needed, or a
 * failed check.
 */
public interface RepermissionView {
    void onStatusCheckFailed();

    void onRepermissionRequired();

    void onRepermissionNotNeeded();
}
