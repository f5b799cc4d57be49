package com.t101.android3.recon.common;

import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;

/**
 * Subscriber view contract plus a request to reload the list.
 */
public interface T101RecyclerViewContract extends SubscriberViewContract {
    /**
     * Asks the view that manages the recyclerview to refresh its list
     */
    void refreshList();
}
