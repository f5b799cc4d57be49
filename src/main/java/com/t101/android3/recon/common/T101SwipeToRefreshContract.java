/*
 * View contract that adds start and stop refresh signals to list refreshing.
 */
package com.t101.android3.recon.common;

public interface T101SwipeToRefreshContract extends T101RecyclerViewContract {

    void startRefresh();

    void stopRefresh();
}
