/*
 * A cruise-and-relationship row whose extra-info line says how long ago the member came online.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class OnlineSinceMemberListViewHolder
                extends CruiseAndRelationshipActionButtonMemberListViewHolder {
    public OnlineSinceMemberListViewHolder(View itemView,
                                         OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void bindDetails(MemberListItem item) {
        super.bindDetails(item);

        // The relative time from the item's timestamp is substituted into the OnlineSince format
        // string taken from resources.
        extraInfoText.setText(
                String.format(
                        resources.getString(R.string.OnlineSince),
                        DateHelper.formatRelativeTime(item.getTimestamp())));
    }
}
