/*
 * A cruise-and-relationship row that adds the online flag. It always allows the action-buttons
 * holder, replacing the base rule that needs a new member without new photos.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class CruisedMemberListViewHolder
                extends CruiseAndRelationshipActionButtonMemberListViewHolder {
    public CruisedMemberListViewHolder(View itemView,
                                       OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showOnlineFlag() {
        return true;
    }

    @Override
    protected boolean canShowActionButtons(MemberListItem item) {
        return true;
    }
}
