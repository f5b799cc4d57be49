package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

import java.util.ArrayList;

public interface MemberListViewContract extends MemberInteractionViewContract {
    void advancePageOffset();

    /**
     * append selects between adding to the shown members and replacing them.
     */
    void showMembers(ArrayList<? extends MemberListItem> members, boolean append);

}
