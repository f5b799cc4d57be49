/*
 * Login screen callbacks: show the session when login works, or show an error.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiSession;

public interface LoginView {
    void showSession(ApiSession session);

    void showLoginError();
}
