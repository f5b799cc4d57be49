/*
 * Shared base for the registration steps, reading their view models out of a Bundle.
 */
package com.t101.android3.recon.ui.registration;

import android.os.Bundle;

import com.t101.android3.recon.common.T101SimpleFragment;

public class RegistrationBaseFragment   extends T101SimpleFragment
{
  protected RegistrationLocationViewModel getLocationViewModel(Bundle bundle)
  {
    // In both getters the bundle must not be null, and a missing key yields null rather than an
    // exception.
    if (bundle.containsKey(RegistrationLocationViewModel.class.getName())) {
      return bundle.getParcelable(RegistrationLocationViewModel.class.getName());
    }
    return null;
  }
  protected RegistrationMemberDetailsViewModel getMemberDetailsViewModel(Bundle bundle)
  {
    if (bundle.containsKey(RegistrationMemberDetailsViewModel.class.getName())) {
      return bundle.getParcelable(RegistrationMemberDetailsViewModel.class.getName());
    }
    return null;
  }
}
