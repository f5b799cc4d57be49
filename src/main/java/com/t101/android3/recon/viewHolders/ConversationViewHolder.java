/*
 * Binds an ApiConversation to a conversation list row: name, relative time, premium and friend
 * badges, online text, thumbnail, and an unread or normal background. It also sets a status icon
 * chosen from the status, the official flag and the attachment flag. The holder itself handles
 * click and long click. The delete button inside the action container calls requestDelete, which
 * notifies the listener, slides the container away to the right and re-shows the status text the
 * long press hid. bind resets the action container to GONE, so a recycled row never starts with
 * the delete action open.
 */
package com.t101.android3.recon.viewHolders;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.ConversationListItemBinding;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.AnimationHelper;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnConversationsActionListener;
import com.t101.android3.recon.model.ApiConversation;
import com.t101.android3.recon.model.ApiImage;

import java.lang.ref.WeakReference;

/**
 * Conversation list row. A tap passes getAdapterPosition() to onConversationClicked. A long press slides out the
 * delete action; pressing it passes getAdapterPosition() to onConversationDeleteRequested.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, T101ViewHolder {

    ImageView thumbnail, statusIcon, friendBadge, premiumBadge;
    TextView nameView, timestampView, statusText;
    LinearLayout actionContainer, rowLayout;
    /**
     * Weak so the row does not keep the listener alive; every use checks for a cleared reference.
     */
    private final WeakReference<OnConversationsActionListener> listenerRef;

    public ConversationViewHolder(View itemView, OnConversationsActionListener listener) {
        super(itemView);
        // View binding maps the layout's views to fields once here, not on every bind.
        bindViews(ConversationListItemBinding.bind(itemView));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.listenerRef = new WeakReference<>(listener);
    }

    private void bindViews(ConversationListItemBinding b){
        nameView = b.memberProfileTitle.usernameText;
        timestampView = b.date;
        premiumBadge = b.memberProfileTitle.premiumIcon;
        friendBadge = b.memberProfileTitle.relationshipIcon;
        statusText = b.memberProfileTitle.extraInfoText;
        rowLayout = b.rowDetail;
        statusIcon = b.statusIcon;
        thumbnail = b.thumbnail;

        actionContainer = b.contextDeleteInclude.contentLayout;
        b.contextDeleteInclude.deleteContextButton.setOnClickListener(this::onDeleteClicked);

    }

    private void onDeleteClicked(View v) {
        requestDelete();
    }

    /**
     * Only UNREAD gets the unread background; READ, REPLIED and any other status use the normal
     * one.
     */
    private void setRowBackground(ApiConversation message) {

        // Unread row
        int background = (message.status == ApiConversation.UNREAD)
                ? R.drawable.list_item_unread_background
                : R.drawable.list_item_background;

        rowLayout.setBackgroundResource(background);
    }

    private void applyStatusIcon(ApiConversation message, Resources res) {
        // Status icon
        int iconId;
        int description;
        // Example: an unread official message with an attachment shows the official unread icon
        // but the UnreadWithAttachment description. Read messages ignore the attachment flag, and
        // replied ones ignore both flags.
        switch (message.status) {
            case ApiConversation.UNREAD: {
                if (message.official) {
                    iconId = R.drawable.ic_official_message_unread;
                } else {
                    iconId = message.attachment ? R.drawable.ic_message_unread_attachment : R.drawable.ic_message_unread;
                }
                description = message.attachment ? R.string.UnreadWithAttachment : R.string.Unread;
                break;
            }
            case ApiConversation.READ: {
                iconId = message.official ? R.drawable.ic_official_message_read : R.drawable.ic_message_read;
                description = R.string.Read;
                break;
            }

            case ApiConversation.REPLIED: {
                iconId = R.drawable.ic_message_replied;
                description = R.string.Replied;
                break;
            }

            default: {
                // An unknown status returns without touching the icon, so the row keeps the icon
                // and description from an earlier bind.
                return;
            }
        }

        statusIcon.setImageBitmap(BitmapFactory.decodeResource(res, iconId));
        statusIcon.setContentDescription(res.getString(description));
    }

    public void requestDelete() {
        if (listenerRef != null && listenerRef.get() != null) {
            // The position is read at press time. If the row has no position, getAdapterPosition
            // gives RecyclerView.NO_POSITION, which is passed on unchanged.
            listenerRef.get().onConversationDeleteRequested(getAdapterPosition());
        }
        // The slide-out runs even when no listener is left.
        AnimationHelper.slideOutToRight(actionContainer, AnimationHelper.duration);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void bind(T item) {
        if (!(item instanceof ApiConversation)) {
            return;
        }

        // Reset first so a recycled row loses a premium badge from a previous conversation.
        premiumBadge.setVisibility(View.GONE);
        ApiConversation message = (ApiConversation) item;
        // withProfile is read before the official check, so every conversation, official ones
        // included, needs a non-null withProfile.
        if (message.withProfile.Level == ProfileLevel.Premium.getCode()) {
            this.premiumBadge.setVisibility(View.VISIBLE);
        }


        // Clearing the thumbnail before branching stops a recycled row from showing the previous
        // conversation's image while the new one loads.
        ImageNetworkHelper.showPlaceholder(thumbnail);
        actionContainer.setVisibility(View.GONE);
        Resources res = T101Application.getInstance().getResources();

        setRowBackground(message);
        applyStatusIcon(message, res);

        String timestamp = DateHelper.formatRelativeTime(message.getTimestamp());
        timestampView.setText(timestamp);


        if (message.official) {
            nameView.setText(message.officialSender);
            thumbnail.setImageResource(R.drawable.recon_thumbnail);
            // Removes any compound drawables from the name text.
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            statusText.setText("");
        } else {
            friendBadge.setVisibility(message.withProfile.Friend ? View.VISIBLE : View.GONE);
            thumbnail.setVisibility(View.VISIBLE);
            nameView.setText(message.withProfile.Name);
            // Online members show the Online string; otherwise the status text is emptied.
            statusText.setText(message.withProfile.Online ? res.getString(R.string.Online) : "");
            ApiImage image = message.withProfile.Image;
            if (image != null) {
                ImageNetworkHelper.loadRawImage(thumbnail, image.ThumbnailUrl, true, image);
            } else {
                ImageNetworkHelper.showPlaceholder(thumbnail);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The position is taken before the listener check but is used only if the listener is
        // still present.
        int position = getAdapterPosition();
        if (listenerRef == null || listenerRef.get() == null) {
            return;
        }
        listenerRef.get().onConversationClicked(position);
    }

    @Override
    public boolean onLongClick(View view) {
        // Hides the status text while the action container is animated in. Returning true consumes
        // the long press so no click follows it.
        statusText.setVisibility(View.GONE);
        AnimationHelper.slideOutToLeft(actionContainer, AnimationHelper.duration);
        return true;
    }
}
