/*
 * A subscriber view for editing stats, where the date of birth and the basic stats arrive through
 * separate calls.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.dataAccessLayer.models.ApiBasicStats;
import com.t101.android3.recon.model.ApiDateOfBirth;

public interface EditStatsViewContract extends SubscriberViewContract {

    void showDateOfBirth(ApiDateOfBirth dateOfBirth);

    void showBasicStats(ApiBasicStats stats);
}
