/*
 * Row for cruise alerts. It keeps all three action buttons and always allows their holder, and it
 * hides the introduction, the promotion badge and the photo strip. The stats line is replaced by
 * one fixed "has cruised you" string, and the cruised-you label is enabled. The relationship icon
 * is always the cruise-alert drawable, and the extra-info line shows the relative time of the
 * item's timestamp.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class CruiseAlertsMemberViewHolder
            extends AllActionButtonsMemberListViewHolder {
    public CruiseAlertsMemberViewHolder(View itemView,
                                        OnProfileCardListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean showMessageButton() {
        return true;
    }

    @Override
    protected boolean showCruisedYou() {
        return true;
    }

    @Override
    protected boolean showIntroduction() {
        return false;
    }

    @Override
    protected boolean showPromotion(MemberListItem item) {
        return false;
    }

    @Override
    protected String getStatsText(MemberListItem item) {
        return T101Application.getInstance().getResources().getString(R.string.HasCruisedYou);
    }

    @Override
    protected void bindRelationshipIcon(MemberListItem item) {
        // Unlike the base rule, which shows the icon only for friends, every alert row shows this
        // drawable whatever the item's relationship.
        relationshipIcon.setImageDrawable(ContextCompat.getDrawable(relationshipIcon.getContext(), R.drawable.cruise_alert));
        relationshipIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindDetails(MemberListItem item) {
        // The base details run first. The relative time is then written to the extra-info text,
        // which the base binder never sets.
        super.bindDetails(item);
        extraInfoText.setText(DateHelper.formatRelativeTime(item.getTimestamp()));
    }

    @Override
    protected boolean showThumbnails(MemberListItem item) {
        return false;
    }

    @Override
    protected boolean canShowActionButtons(MemberListItem item) {
        return true;
    }
}
