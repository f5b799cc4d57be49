package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.T101Exception;

/**
 * Base contract to make an Observable behave nicely
 */
public interface SubscriberViewContract extends BasicViewContract {
    /**
     * Every contract extending this must handle errors, the end of loading and both message kinds.
     */
    void showError(T101Exception error);
    void hideLoading();
    void showInfoMessage(String message);
    void showErrorMessage(String message);
}
