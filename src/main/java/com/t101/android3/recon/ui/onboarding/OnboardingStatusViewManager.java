package com.t101.android3.recon.ui.onboarding;

/**
 * Opens one onboarding step. OnboardingStatusFragment casts getActivity() to this type.
 */
public interface OnboardingStatusViewManager {
    void openEmailStatus();

    void openPublishStatus();

    void openPhotosStatus();

    void openInterestsStatus();
}
