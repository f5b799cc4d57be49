package com.t101.android3.recon.listeners;

import android.content.Intent;

/**
 * Receives a feature's result as a request code and return Intent.
 */
public interface OnFeatureRequestedListener {
    void onFeatureResult(int requestCode, Intent returnIntent);
}
