/*
 * Receives the session once a login through the gate succeeds.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiSession;

public interface LoginGateView {
    void onGateLoginSuccess(ApiSession session);
}
