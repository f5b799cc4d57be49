package com.t101.android3.recon.interfaces;

import android.view.View;

/**
 * Shows a snackbar with a message, click listener and duration.
 */
public interface ISnackbarFeedbackProvider {
    void showSnackbar(String message, View.OnClickListener onClickListener, int duration);
}
