/*
 * Base activity for screens without a session, driven by the presenter class that setupViews
 * registers and reached through getSessionLessPresenter. Each resume asks that presenter to reload
 * its data. API errors go through handleRestApiException: the superclass handler runs first, then
 * a suspension opens SpecialNoticeActivity, and any other error shows a dialog followed by the
 * onErrorHandled hook. Session, count and online-state callbacks are ignored.
 */
package com.t101.android3.recon.common;

import android.content.Intent;
import android.os.Bundle;

import com.t101.android3.recon.R;
import com.t101.android3.recon.SpecialNoticeActivity;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiCount;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.presenters.T101SessionLessPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IT101SessionLessPresenter;
import com.t101.android3.recon.presenters.viewContracts.SessionLessViewContract;

/**
 * An activity that uses the SessionLessPresenter and includes app settings support
 */

public abstract class SessionLessActivity extends T101PresenterActivity implements SessionLessViewContract {
    @Override
    public boolean handleRestApiException(RestApiException e) {
        // When the superclass handler reports the exception as handled, nothing below runs.
        if (super.handleRestApiException(e))
            return true;

        if (isSuspended(e)) {
            launchSpecialNotice(e);
            return true;
        }

        // Every path returns true, so this method never leaves an exception unhandled.
        DialogHelper.showErrorWithoutExit(this, e);
        onErrorHandled();
        return true;
    }

    /**
     * We do NOT manage online/offline state inside this activity, so we never reply to this.
     *
     * @param online
     */
    @Override
    public void setOnlineState(boolean online) {}

    /**
     * Subclasses SHOULD NOT have any session information.
     *
     * @param session
     */
    @Override
    public void showSession(ApiSession session) {
        return;
    }

    /**
     * Subclasses CAN override to do additional handling after an error dialog was shown.
     */
    public void onErrorHandled() {
        return;
    }

    @Override
    public void showInternalError(T101InternalException ex) {
        // The cached session is cleared before the error is shown.
        T101Application.getInstance().getSessionCache().clear();
        showError(ex);
    }

    /**
     * There are no arguments to be read inside the base SessionLessActivity class
     *
     */
    @Override
    public void readArguments(Bundle args) {}

    /**
     * Registers the session-less presenter class.
     */
    @Override
    protected void setupViews() { setPresenterClass(T101SessionLessPresenter.class); }

    /**
     * A response counts as suspended when its error list has either key.
     */
    private boolean isSuspended(RestApiException e) {
        return (e.containsKey("suspendedInvalidEmail")
            || e.containsKey("suspended"));
    }

    private void launchSpecialNotice(RestApiException e) {
        T101Application.getInstance().getLoginViewCache().clear();

        Intent intent = new Intent(this, SpecialNoticeActivity.class);
        intent.putExtra("com.t101.android3.recon.forbidden_response", true);
        intent.putExtra("com.t101.android3.recon.forbidden_message", e.getMessage());

        // This runs only after isSuspended passed, so the key ends up as one of the two; when both
        // keys are present, suspendedInvalidEmail wins.
        String key = "";
        if(e.containsKey("suspendedInvalidEmail")){
            key = "suspendedInvalidEmail";
        }else if(e.containsKey("suspended")){
            key = "suspended";
        }
        intent.putExtra("com.t101.android3.recon.forbidden_key", key);
        this.startActivity(intent);
    }

    @Override
    public ApiAppSettings getAppSettings() {
        // Settings come from the presenter, not from an activity cache.
        return getSessionLessPresenter().getAppSettings();
    }

    @Override
    public void showErrorMessage(String message) {
        // A plain dialog: it skips the suspension check and never calls onErrorHandled.
        DialogHelper.showMessageDialog(R.string.ErrorTitle, message, this, null);
    }

    @Override
    public void showApiError(RestApiException ex) {
        // Routes API errors through the suspension and dialog handling above.
        handleRestApiException(ex);
    }

    @Override
    public void showCount(ApiCount count) {}

    protected IT101SessionLessPresenter getSessionLessPresenter() {
        // The cast needs a presenter that implements IT101SessionLessPresenter; any other
        // presenter makes it throw ClassCastException.
        return (IT101SessionLessPresenter)presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, after the superclass has resumed.
        getSessionLessPresenter().loadData();
    }
}
