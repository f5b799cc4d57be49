package com.t101.android3.recon.interfaces;

import com.t101.android3.recon.exceptions.T101Exception;

/**
 * Shows feedback to the user for a failed T101Exception.
 */
public interface IErrorFeedbackProvider {
    void showError(T101Exception e);
}
