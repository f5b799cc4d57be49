package com.t101.android3.recon.listeners;

public interface T101BackPressedListener {
    /**
     * Called when a back press has been handled
     */
    void onBackPressedHandled();
}
