package com.t101.android3.recon.interfaces;

/**
 * Declares one callback for showing the delete options to the user.
 */
public interface DeleteOptionsProvider {
    void showDeleteOptions();
}
