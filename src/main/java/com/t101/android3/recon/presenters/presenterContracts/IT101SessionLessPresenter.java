package com.t101.android3.recon.presenters.presenterContracts;

/**
 * For presenters that work without a session; onSessionExpired lets them react when a session
 * lapses.
 */
public interface IT101SessionLessPresenter extends IT101Presenter {
    void clearState();
    void loadData();

    void onSessionExpired();

    boolean isReady();

    void initialize();

    void validateSession();

}
