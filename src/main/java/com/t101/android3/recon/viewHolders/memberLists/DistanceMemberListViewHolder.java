/*
 * A cruise-and-relationship row whose extra-info line shows the item's distance, formatted by
 * DistanceHelper.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.helpers.DistanceHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class DistanceMemberListViewHolder
             extends CruiseAndRelationshipActionButtonMemberListViewHolder {
    public DistanceMemberListViewHolder(View itemView,
                                        OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void bindDetails(MemberListItem item) {
        // The base details are bound first. The distance then fills the extra-info text, which the
        // base binder leaves untouched.
        super.bindDetails(item);

        extraInfoText.setText(DistanceHelper.formatDistance(item.getDistance()));
    }
}
