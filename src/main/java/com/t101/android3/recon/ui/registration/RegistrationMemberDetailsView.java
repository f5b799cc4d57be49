package com.t101.android3.recon.ui.registration;

/**
 * A view for a presenter to communicate results from an asynchronous operation to
 */
public interface RegistrationMemberDetailsView {

    /**
     * Called only when a validation started by a submit succeeds.
     */
    void onMemberDetailsValidated();

    void onModelUpdated(RegistrationMemberDetailsViewModel viewModel);
}
