/*
 * Nearby-list variant of FilterMemberListFragment whose only change is to record the filter-state
 * KPI with the nearby on and off keys.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.ProfileFilter;

public class NearbyFilterMemberListFragment extends FilterMemberListFragment
{
    @Override
    protected void trackFilterState(ProfileFilter filter)
    {
        int messageKey = filter.isActive() ? R.string.KpiNearbyListFilterOn : R.string.KpiNearbyListFilterOff;
        T101Application.getInstance().trackKpi(getAppSettings(), messageKey, R.string.KpiMemberListFilterOnDesc);
    }
}
