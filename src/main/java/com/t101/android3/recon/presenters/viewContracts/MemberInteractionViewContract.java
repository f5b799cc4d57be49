/*
 * Swipe-to-refresh view for screens that act on members. It covers blocked and restricted-action
 * messages, a boolean-returning error handler, and the host activity and root view. It also takes
 * relationship changes, both directly and through the pager parent it exposes.
 */
package com.t101.android3.recon.presenters.viewContracts;

import android.app.Activity;
import android.view.View;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;

public interface MemberInteractionViewContract extends T101SwipeToRefreshContract {

    void showMemberBlockedMessage(String message);

    void showRestrictedActionDialog();

    boolean handleError(RestApiException restApiException);

    Activity getHostActivity();

    View getRootView();

    void onRelationshipChanged(int actionCode, RelationshipParameters parameters);

    MemberInteractionPagerParentViewContract getPagerParent();

}
