package com.t101.android3.recon.interfaces;

import android.view.View;

public interface ISuccessFeedbackProvider {
    /**
     * date arrives as a String, not a date type, alongside the caller's container View.
     */
    void showSuccess(String date, View container);
}
