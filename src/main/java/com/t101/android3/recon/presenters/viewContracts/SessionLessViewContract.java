/*
 * Declares callbacks a presenter uses to push online state, a session, internal or API errors and
 * a count into a view, on top of the subscriber contract's error and message callbacks.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiCount;
import com.t101.android3.recon.model.ApiSession;

/**
 * Contract for any subscriber view to confine presenter behaviour
 */
public interface SessionLessViewContract extends SubscriberViewContract {

    void setOnlineState(boolean online);
    void showSession(ApiSession result);
    void showInternalError(T101InternalException error);
    void showApiError(RestApiException error);
    void showCount(ApiCount result);
}
