package com.t101.android3.recon.interfaces;

/**
 * Notifies a caller once tracking has finished, with no result.
 */
public interface OnTrackingCompleted {
    void onTrackingCompleted();
}
