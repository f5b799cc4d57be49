/*
 * Lets the upload presenter tell its screen the photo was accepted.
 */
package com.t101.android3.recon.ui.onboarding;

public interface EditUploadPhotoView {
    void showReviewPending();
}
