package com.t101.android3.recon.interfaces;

import android.view.View;

/**
 * Shows a success message, given a container view for it.
 */
public interface ISuccessFeedbackProvider {
    void showSuccess(String message, View container);
}
