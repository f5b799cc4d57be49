/*
 * Configures a member-list row for visitors. Every item gets background highlighting, the online
 * flag, the cruised-you indicator and action buttons, and the visitor flag is turned off. After
 * the inherited detail binding runs, the extra info text shows the item's timestamp as a relative
 * time.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;

import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class VisitorsMemberListViewHolder extends CruiseAndRelationshipActionButtonMemberListViewHolder
{
    public VisitorsMemberListViewHolder(View itemView, OnProfileCardListener onProfileCardListener)
    {
        super(itemView, onProfileCardListener);
    }


    @Override
    protected boolean highlightBackground()
    {
        return true;
    }


    @Override
    protected boolean showVisitorFlag()
    {
        return false;
    }


    @Override
    protected boolean showOnlineFlag()
    {
        return true;
    }


    @Override
    protected boolean showCruisedYou()
    {
        return true;
    }


    @Override
    protected boolean canShowActionButtons(MemberListItem memberListItem)
    {
        // Returns true without looking at the item, so action buttons are allowed on every visitor
        // row.
        return true;
    }

    @Override
    protected void bindDetails(final MemberListItem memberListItem)
    {
        // The super call comes first, so the relative time written next is the final value of
        // extraInfoText, whatever the inherited binding put there.
        super.bindDetails(memberListItem);

        extraInfoText.setText(DateHelper.formatRelativeTime(memberListItem.getTimestamp()));
    }
}
