/*
 * Nearby variant of the V1 filter screen. After the base redraw it pushes a fixed travel row with
 * the nearby visitor text into the adapter, and travel taps do nothing. The filter-state KPI is
 * recorded with the nearby keys.
 */
package com.t101.android3.recon.fragments.filters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.ProfileFilter;

public class NearbyFilterMemberListFragment_V1 extends FilterMemberListFragment_V1
{
    @Override
    public void applyFilter(ProfileFilter filter)
    {
        super.applyFilter(filter);

        BasicFilterOption filterOption = new BasicFilterOption(false,
                R.string.Travel,
                this.getResources().getString(R.string.NearbyFilterVisitorText));

        // Runs after super.applyFilter, so the fixed row is applied after the base has rebuilt the
        // rows.
        getAdapter().updateOption(filterOption);
    }

    @Override
    public void onTravelFilterClicked()
    {
    }

    @Override
    protected void showFilterToast(ProfileFilter filter)
    {
        int messageKey = filter.isActive() ? R.string.KpiNearbyListFilterOn : R.string.KpiNearbyListFilterOff;
        T101Application.getInstance().trackKpi(getAppSettings(), messageKey, R.string.KpiMemberListFilterOnDesc);
    }
}
