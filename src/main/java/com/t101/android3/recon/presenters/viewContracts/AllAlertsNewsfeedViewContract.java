package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiSystemNotification;

import java.util.Date;
import java.util.List;

public interface AllAlertsNewsfeedViewContract extends MemberInteractionViewContract {
    void showEmptyState();

    Date getLastAlertDate();

    void setLoadingState(boolean loading, int itemCount, String scheme);

    void updateBadge(int newBadgeCount);

    /**
     * Takes a message resource, an error string and the exception, so callers can supply whichever
     * they have.
     */
    void showError(int messageRes, String error, RestApiException exception);

    void showSystemNotification(ApiSystemNotification notification);

    void showAlerts(List<ApiNewsfeedAlert> alerts, boolean clearList);
}
