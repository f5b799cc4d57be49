/*
 * A swipe-to-refresh view that shows events, passed to it as one ArrayList.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.model.ApiEventListItem;

import java.util.ArrayList;

public interface EventsListViewContract extends T101SwipeToRefreshContract {
    void showEvents(ArrayList<ApiEventListItem> events);
}
