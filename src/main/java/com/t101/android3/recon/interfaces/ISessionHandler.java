package com.t101.android3.recon.interfaces;

public interface ISessionHandler {
    /**
     * Called after a session change, with success and token errors reported as separate flags.
     */
    void onSessionChanged(boolean success, boolean errorGettingToken);
}
