package com.t101.android3.recon.listeners;

/**
 * Receives taps on age-restricted photos and gallery image selections by position.
 */
public interface PhotoGalleryListener {
    void onAgeRestrictedPhotoClicked();

    void onGalleryImageSelected(int position);
}
