/*
 * An option-selection listener that also shows filter options, given as a list of profile
 * interests.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiProfileInterest;

import java.util.ArrayList;

public interface FilterOptionViewContract extends SelectOptionsListener {
    void showFilterOptions(ArrayList<ApiProfileInterest> profileInterests);

}
