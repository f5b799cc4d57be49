/*
 * Declares a standalone interface whose one getter exposes a view's event id.
 */
package com.t101.android3.recon.presenters.viewContracts;

public interface WhoIsGoingViewContract {
    int getEventId();
}
