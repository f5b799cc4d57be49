/*
 * Row with only the cruise button. The relationship hook returns false, which the base binder
 * turns into INVISIBLE rather than GONE, so that button's space is kept in the row.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class CruiseOnlyActionButtonMemberListViewHolder extends MemberListViewHolder {
    public CruiseOnlyActionButtonMemberListViewHolder(View itemView,
                                                      OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showRelationshipButton() {
        return false;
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
