package com.t101.android3.recon.ui.onboarding;

/**
 * Navigation callbacks from the host; the fragment casts getActivity() to this type in onAttach.
 */
interface VerifyEmailViewManager
{
  void onChangeEmailRequested();
  void onContactSupportRequested();
  void onContinue();
}
