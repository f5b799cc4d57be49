/*
 * Every action-button hook returns false. The cruise and message buttons are GONE, the
 * relationship button is INVISIBLE and the actions holder is hidden, while flags and details bind
 * as in the base.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class NoActionButtonsMemberList extends MemberListViewHolder {
    public NoActionButtonsMemberList(View itemView,
                                     OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showRelationshipButton() {
        return false;
    }

    @Override
    protected boolean showCruiseButton() {
        return false;
    }

    @Override
    protected boolean showMessageButton(){ return false; }
}
