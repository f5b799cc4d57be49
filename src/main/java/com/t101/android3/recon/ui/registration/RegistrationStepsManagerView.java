package com.t101.android3.recon.ui.registration;

/**
 * Implemented by the activity hosting registration. The member details fragment reports passed
 * validation through onMemberDetailsReady, and the location fragment sends both models through
 * onRegistrationSubmit.
 */
interface RegistrationStepsManagerView {

    /**
     * Sets whether or not progress is shown.
     * @param isCurrentlyInProgress Whether or not progress is currently occurring
     */
    void setProgressVisible(boolean isCurrentlyInProgress);

    /**
     * Called with the collected member details and location once the location step is done.
     */
    void onRegistrationSubmit(RegistrationMemberDetailsViewModel memberDetailsViewModel, RegistrationLocationViewModel memberLocationViewModel);

    /**
     * Called when the submitted member details have passed validation.
     */
    void onMemberDetailsReady(RegistrationMemberDetailsViewModel memberDetailsViewModel);

    /**
     * Ends registration and opens the main screen
     */
    void finishRegistration();

}
