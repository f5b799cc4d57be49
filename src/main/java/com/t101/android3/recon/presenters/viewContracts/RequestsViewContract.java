package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiNewsfeedAlert;

import java.util.ArrayList;
import java.util.Date;

/**
 * Contract for any view that needs to show requests newsfeed alerts
 */
public interface RequestsViewContract extends MemberInteractionViewContract {
    /**
     * Views implementing this also take every member-interaction callback.
     */
    Date getTimestamp();

    /**
     * Takes an ArrayList, so callers holding another List type must copy it first.
     */
    void showNewsfeedAlerts(ArrayList<ApiNewsfeedAlert> results);
}
