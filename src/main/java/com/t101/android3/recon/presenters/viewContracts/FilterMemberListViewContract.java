/*
 * Combines a subscriber view with filter options: it marks a reload as pending, applies a filter,
 * and is told when a filter has been saved.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ProfileFilter;

public interface FilterMemberListViewContract extends SubscriberViewContract, FilterOptionViewContract {
    void setReloadPending(boolean pending);

    void applyFilter(ProfileFilter filter);

    void onFilterSaved(ProfileFilter profileFilter);
}
