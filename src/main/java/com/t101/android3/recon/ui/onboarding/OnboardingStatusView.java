/*
 * Callbacks the presenter uses to hand over fetched registration progress and the member's
 * identity.
 */
package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;
import com.t101.android3.recon.model.ApiWhoAmI;

public interface OnboardingStatusView {
    void showProgress(ApiMemberRegistrationProgress registrationProgress);

    void showWhoAmI(ApiWhoAmI name);
}
