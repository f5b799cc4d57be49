package com.t101.android3.recon.interfaces;

public interface ISessionHandler {
    /**
     * Called after a session change: logOut logs the member out (otherwise a login is attempted),
     * and clearTask opens the login screen in a cleared task and finishes the caller.
     */
    void onSessionChanged(boolean logOut, boolean clearTask);
}
