package com.t101.android3.recon.ui.manageProfile;

/**
 * Interface for telling a view to show when a loading activity is progressing
 */
interface ProgressFeedbackProvider {
    /**
     * Passing true means loading is under way, false means it has finished.
     */
    void showProgress(boolean show);
}
