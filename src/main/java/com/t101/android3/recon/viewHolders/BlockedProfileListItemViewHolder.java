/*
 * Member list row for a blocked profile that reuses MemberListViewHolder's binding. It turns off
 * the relationship, introduction, cruise, friend request and message buttons and all action
 * buttons, and it ignores row clicks. After the superclass binds an item, bind wires the unblock
 * image for a MemberListItem, and bindDetails adds a "Blocked:" line with the relative time. The
 * unblock tap goes to the listener held in the superclass's listenerRef, cast to
 * OnBlockedProfileCardListener.
 */
package com.t101.android3.recon.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.listeners.OnBlockedProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.memberLists.MemberListViewHolder;

public class BlockedProfileListItemViewHolder extends MemberListViewHolder {
    LinearLayout blockedModuleContainer, blockedContainer;
    ImageView unblockImage;
    TextView blockedText;

    @Override
    protected boolean showRelationshipButton() {
        return false;
    }

    public BlockedProfileListItemViewHolder(View itemView, OnBlockedProfileCardListener listener) {
        super(itemView, listener);

        blockedModuleContainer = itemView.findViewById(R.id.memberListBlockedModuleContainer);
        blockedContainer = itemView.findViewById(R.id.blockedContainer);
        unblockImage = itemView.findViewById(R.id.unblockImage);
        blockedText = itemView.findViewById(R.id.txtBlocked);
    }

    private void onUnblockClicked(MemberListItem profile, View view) {
        // The listener is held weakly, so if it has been cleared the tap does nothing. The cast
        // relies on the constructor having been given an OnBlockedProfileCardListener.
        if (listenerRef != null && listenerRef.get() != null) {
            ((OnBlockedProfileCardListener)listenerRef.get()).onBlockedProfileClicked(profile);
        }
    }

    private void setupUnblock(MemberListItem profile) {

        // Here isUnblockVisible always returns true, so the container is always shown unless a
        // subclass overrides it.
        if (!isUnblockVisible()) {
            blockedContainer.setVisibility(View.GONE);
            return;
        }

        blockedContainer.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind, so a recycled row reports the profile it now
        // shows.
        unblockImage.setOnClickListener(v -> onUnblockClicked(profile, v));
    }

    /**
     * Hook for subclasses that need to hide the unblock container.
     */
    protected boolean isUnblockVisible() {
        return true;
    }

    @Override
    public <T> void bind(T item) {
        super.bind(item);

        // Items that are not a MemberListItem get only the superclass binding.
        if (!(item instanceof MemberListItem)) {
            return;
        }
        MemberListItem profile = (MemberListItem)item;
        setupUnblock(profile);
    }

    @Override
    public void onClick(View view) {
        // Intentionally do nothing on click
    }

    @Override
    protected boolean showIntroduction() {
        return false;
    }

    @Override
    protected boolean showCruiseButton() {
        return false;
    }

    @Override
    protected boolean showFriendRequestButtons() {
        return false;
    }

    @Override
    protected boolean showMessageButton() {
        return false;
    }

    @Override
    protected boolean canShowActionButtons(MemberListItem memberListItem) {
        return false;
    }

    @Override
    protected void bindDetails(MemberListItem memberListItem) {
        super.bindDetails(memberListItem);

        if (blockedModuleContainer != null) {
            blockedModuleContainer.setVisibility(View.VISIBLE);
        }

        if (blockedText != null) {
            // The line is the Blocked string, a colon and space, then formatRelativeTime of the
            // item's timestamp.
            blockedText.setText(String.format("%s: %s", resources.getString(R.string.Blocked), DateHelper.formatRelativeTime(memberListItem.getTimestamp())));
        }
    }
}
