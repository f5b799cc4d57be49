/*
 * A member list view that can remove one member and show an empty state when no members are
 * blocked.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

public interface BlockedMembersViewContract extends MemberListViewContract {

    void showNoBlockedMembers();

    void removeMember(MemberListItem member);
}
