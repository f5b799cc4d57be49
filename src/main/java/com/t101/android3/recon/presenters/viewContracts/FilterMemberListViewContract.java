package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ProfileFilter;

/**
 * Combines the subscriber view with filter options, so it also acts as a select-options listener.
 */
public interface FilterMemberListViewContract extends SubscriberViewContract, FilterOptionViewContract {
    void setFilterEnabled(boolean b);

    void applyFilter(ProfileFilter filter);

    void showFilter(ProfileFilter profileFilter);
}
