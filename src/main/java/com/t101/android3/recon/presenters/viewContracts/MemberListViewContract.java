package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

import java.util.ArrayList;

public interface MemberListViewContract extends MemberInteractionViewContract {
    void advancePageOffset();

    /**
     * isFirstPage selects between replacing the shown members and adding to them.
     */
    void showMembers(ArrayList<? extends MemberListItem> members, boolean isFirstPage);

}
