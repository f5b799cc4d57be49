package com.t101.android3.recon.presenters.presenterContracts;

/**
 * For presenters that work without a session; loadOnlineMemberCount fetches the number of members
 * online.
 */
public interface IT101SessionLessPresenter extends IT101Presenter {
    void clearState();
    void loadData();

    void loadOnlineMemberCount();

    boolean isReady();

    void initialize();

    void validateSession();

}
