package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiUserAppSettings;

/**
 * Contract specifically designed for T101MainActivity
 * If anything does not effect operation, it needs to go else where.
 */

public interface T101MainActivityViewContract extends SubscriberViewContract {
    void returnToLoginIfNeeded(boolean canContinue, boolean isOnline);

    void refreshMenu();

    void showPreferences(ApiPreferences prefs);

    /**
     * Returns a boolean, so the view reports whether it dealt with the error itself.
     */
    boolean handleInternalError(T101InternalException error);

    void showRePermission(ApiUserAppSettings result);

    void showHomeScreen();

    void showSideMenu();

    void showTutorial();

    /**
     * Reads settings back from the view, unlike showRePermission, which pushes them in.
     */
    ApiUserAppSettings getUserAppSettings();

    void saveUserAppSettings();
}
