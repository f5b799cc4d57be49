/*
 * Presenter contract for the full alerts feed: loading older alerts before a date, loading newer
 * ones with an isPoll flag, stopping polling, event attendance, system notifications and metric
 * tracking, on top of profile interactions.
 */
package com.t101.android3.recon.presenters.newsfeed.interfaces;

import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.presenters.presenterContracts.IProfileInteractionsPresenter;

import java.util.Date;

public interface IAllAlertsPresenter extends IProfileInteractionsPresenter {

    void stopPolling();

    @Override
    void refresh(int page);

    void loadOlder(Date date);

    void setEventAttending(boolean attending, int eventId, String eventCode);

    void loadNewerAlerts(boolean isPoll);
    void loadSystemNotification();

    void dismissSystemNotification(int notificationType);
    void trackMetric(ApiNewsfeedMetric metric, OnTrackingCompleted onMetricUpdateCompleted);

}
