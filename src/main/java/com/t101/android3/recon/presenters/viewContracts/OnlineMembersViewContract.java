/*
 * A member list for online members, with their total count, a callback for when the pager scroll
 * settles, and the last online date.
 */
package com.t101.android3.recon.presenters.viewContracts;

import java.util.Date;

public interface OnlineMembersViewContract extends MemberListViewContract {


    void showOnlineCount(int totalOnlineMembers);

    void onPagerScrollSettled();

    Date getLastOnlineDate();
}
