/*
 * Sets all three action-button hooks to true. The base binder then shows the relationship, cruise
 * and message buttons on every row except the user's own, and the holder still follows
 * canShowActionButtons.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class AllActionButtonsMemberListViewHolder extends MemberListViewHolder {
    public AllActionButtonsMemberListViewHolder(View itemView,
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
        return true;
    }
}
