/*
 * A recycler view contract that shows a profile's calendar, passed as an array rather than a list.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101RecyclerViewContract;
import com.t101.android3.recon.model.ApiCalendarItem;

public interface ProfileCalendarViewContract extends T101RecyclerViewContract {
    void showCalendar(ApiCalendarItem[] calendar);
}
