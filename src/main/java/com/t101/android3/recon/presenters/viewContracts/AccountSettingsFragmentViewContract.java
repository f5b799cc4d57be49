/*
 * The account settings view shows the account email and the profile name.
 */
package com.t101.android3.recon.presenters.viewContracts;

public interface AccountSettingsFragmentViewContract {
    void showEmail(String email);

    void showProfileName(String name);
}
