/*
 * Base for member lists that react to the filter being switched on. While resumed, it registers as
 * a filter listener on the parent fragment, which must be a ProfilesPagerFragment or the cast
 * fails. A toggle that arrives is only stored. The next onResume resets the list once if the
 * toggle was to on, then clears the flag.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.fragments.MembersFragment;
import com.t101.android3.recon.fragments.pagers.ProfilesPagerFragment;
import com.t101.android3.recon.listeners.MemberFilterListener;

public abstract class FilterEnabledMemberList extends MembersFragment implements MemberFilterListener {

    private boolean filterPending;

    @Override
    public void onPause() {
        ((ProfilesPagerFragment) getParentFragment()).removeFilterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        ((ProfilesPagerFragment) getParentFragment()).addFilterListener(this);
        super.onResume();
        if(filterPending){
            filterPending = false;
            resetList(null);
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onFilterToggled(boolean enabled) {
        // Only records the state. onResume acts on it.
        filterPending = enabled;
    }

    @Override
    public void loadItems() {
        emptyMessage.setText(R.string.NoMembersFiltered);
    }
}
