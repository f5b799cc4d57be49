package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiEvent;

/**
 * Load failures and join failures have separate callbacks. setAttending takes the event's id plus
 * the member's new attendance.
 */
public interface EventDetailsViewContract extends SubscriberViewContract {
    void showEvent(ApiEvent event);

    void showLoadError(RestApiException e);

    void showJoinError(RestApiException e);

    void setAttending(int eventId, boolean attending);

}
