package com.t101.android3.recon.presenters.viewContracts;

/**
 * The view handles the rationale, denial and request steps of a permission flow.
 */
public interface RepermissionView {
    void showRationale();

    void onPermissionDenied();

    void requestPermission();
}
