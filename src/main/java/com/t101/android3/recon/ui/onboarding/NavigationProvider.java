/*
 * Implemented by OnboardingActivity, which shows the interests editing fragment.
 */
package com.t101.android3.recon.ui.onboarding;

public interface NavigationProvider {

    void navigateToInterests();
}
