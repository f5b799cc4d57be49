/*
 * A member-interaction view that displays cruise alerts as a list of MemberListItem entries.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

import java.util.ArrayList;

public interface CruiseAlertsViewContract extends MemberInteractionViewContract {
    void showCruiseAlerts(ArrayList<MemberListItem> cruiseAlerts);
}
