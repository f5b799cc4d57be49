/*
 * A cruise-and-relationship row that enables the online flag, so online members in the results get
 * an Online label ahead of other flags.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.listeners.OnProfileCardListener;

public class MemberSearchResultsViewHolder
                extends CruiseAndRelationshipActionButtonMemberListViewHolder {
    public MemberSearchResultsViewHolder(View itemView,
                                         OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showOnlineFlag() {
        return true;
    }
}
