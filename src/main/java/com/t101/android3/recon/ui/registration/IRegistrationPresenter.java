/*
 * Contract for validating member details, either with or without submitting them.
 */
package com.t101.android3.recon.ui.registration;

public interface IRegistrationPresenter
{
  boolean validateMemberDetailsWithoutSubmit(RegistrationMemberDetailsViewModel viewModel);

  boolean validateMemberDetails(RegistrationMemberDetailsViewModel viewModel);

  long getValidationDelayMillis();
}
