package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiSystemNotification;

import java.util.Date;
import java.util.List;

public interface AllAlertsNewsfeedViewContract extends MemberInteractionViewContract {
    void checkOnboardingStatus();

    Date getLastAlertDate();

    void showEventAttending(boolean attending, int eventId, String eventCode);

    void onSystemNotificationDismissed(int notificationType);

    /**
     * Takes the event and its code with the exception, so the message can be tied to that event.
     */
    void showError(int eventId, String eventCode, RestApiException exception);

    void showSystemNotification(ApiSystemNotification notification);

    void showAlerts(List<ApiNewsfeedAlert> alerts, boolean clearList);
}
