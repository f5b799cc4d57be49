/*
 * Callback through which the presenter hands a loaded account to the screen.
 */
package com.t101.android3.recon.ui.onboarding;

import com.t101.android3.recon.model.ApiAccount;

interface VerifyEmailView
{
  void onAccountLoaded(ApiAccount account);
}
