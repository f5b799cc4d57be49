/*
 * Base class for rows with cruise and relationship buttons but no message button. Because cruise
 * is on, the base binder treats the action-buttons holder as eligible, and canShowActionButtons
 * then decides whether it shows.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class CruiseAndRelationshipActionButtonMemberListViewHolder extends MemberListViewHolder {
    public CruiseAndRelationshipActionButtonMemberListViewHolder(View itemView,
                                                                 OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showRelationshipButton() {
        return true;
    }

    @Override
    protected boolean showCruiseButton() {
        return true;
    }

    @Override
    protected boolean showMessageButton() {
        return false;
    }
}
