package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

/**
 * Adds to the profile card callbacks a click on a blocked member's list item.
 */
public interface OnBlockedProfileCardListener extends OnProfileCardListener {
    void onBlockedProfileClicked(MemberListItem memberListItem);
}
