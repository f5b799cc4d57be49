/*
 * Callbacks the credentials presenter uses to report acceptance and field feedback.
 */
package com.t101.android3.recon.ui.registration;

interface RegistrationCredentialsView {
    void onCredentialsAccepted();

    void showValidationFeedback(RegistrationCredentialsViewModel viewModel);
}
