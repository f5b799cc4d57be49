/*
 * Resets the activity's action bar on every resume for screens that have no tabs.
 */
package com.t101.android3.recon.fragments;

import com.t101.android3.recon.common.T101Fragment;
import com.t101.android3.recon.helpers.CommonHelpers;

public abstract class NonTabbedFragment extends T101Fragment {
    @Override
    public void onResume() {
        super.onResume();

        CommonHelpers.resetActionBar(getActivity());
    }
}
