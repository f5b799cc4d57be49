/*
 * A row without action buttons that also turns off the new-member flag, so new members get no New
 * member label.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class RecommendedForYouMemberList extends NoActionButtonsMemberList {

    public RecommendedForYouMemberList(View itemView,
                                       OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showNewMemberFlag() {
        return false;
    }

}
