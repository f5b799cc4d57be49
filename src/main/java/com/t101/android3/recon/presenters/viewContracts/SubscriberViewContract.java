package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.T101Exception;

/**
 * Base contract to make an Observable behave nicely
 */
public interface SubscriberViewContract extends BasicViewContract {
    /**
     * Every contract extending this must handle errors, an unauthorised session and both message kinds.
     */
    void showError(T101Exception error);
    void onUnauthorized();
    void showInfoMessage(String message);
    void showErrorMessage(String message);
}
