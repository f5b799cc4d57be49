package com.t101.android3.recon.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.t101.android3.recon.T101NavigationActivity;

/**
 * Base class for fragments that update the navigation activity's
 * title and badge when resumed.
 */
@SuppressWarnings({"WeakerAccess"})
public abstract class T101BaseFragment extends Fragment {

  public int featureTag;

  @Override
  public void onResume() {
    super.onResume();

    FragmentActivity activity = getActivity();
    // Hosts other than T101NavigationActivity skip the title and badge update.
    if (!(activity instanceof T101NavigationActivity)) {
      return;
    }
    T101NavigationActivity parent = ((T101NavigationActivity) activity);
    // The title is always the app name resource, whatever fragment subclass is shown.
    parent.setAppBarTitle(parent.getAppNameResIdValue());
    parent.updateBadge();
  }

  /**
   * @param savedInstanceState The saved state, if any.
   * @return The class name of this fragment
   */
  public String getFragmentClassName(Bundle savedInstanceState) {
    // The saved state is ignored. This returns the runtime subclass name, not T101BaseFragment.
    return getClass().getName();
  }
}
