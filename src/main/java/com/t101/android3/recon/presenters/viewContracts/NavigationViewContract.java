package com.t101.android3.recon.presenters.viewContracts;

/**
 * Profiles are opened here by a long id.
 */
public interface NavigationViewContract extends SubscriberViewContract {
    void selectTab(int position);

    void clearBackStack();

    void showTitle(String text);

    void openProfile(long id);
}
