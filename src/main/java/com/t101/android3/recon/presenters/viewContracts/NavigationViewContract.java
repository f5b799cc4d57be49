package com.t101.android3.recon.presenters.viewContracts;

/**
 * The app upgrade's download progress, file size and install, and the end of a logout.
 */
public interface NavigationViewContract extends SubscriberViewContract {
    void showUpgradeProgress(int percentage);

    void onLoggedOut();

    void installUpgrade(String apkPath);

    void showUpgradeFileSize(long fileSize);
}
