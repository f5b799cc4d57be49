/*
 * Binds one chat message into a RecyclerView row: sender avatar, name, text, read-state colouring,
 * an optional relative timestamp and a flow of image attachment thumbnails. The adapter calls bind
 * for each position, and bind runs its helpers in a fixed sequence. Each helper resets whatever it
 * changes (visibility, listeners, child views), because the holder and its views are reused across
 * messages. Taps go to the T101MessagesViewContract given to the constructor, which also supplies
 * the app settings used to build attachment image URLs. The current member id is read once at
 * construction and compared with each message's sender.
 */
package com.t101.android3.recon.viewHolders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.AndroidImageSize;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.layouts.FlowLayout;
import com.t101.android3.recon.model.ApiAttachment;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.presenters.viewContracts.T101MessagesViewContract;

import java.util.List;
import java.util.UUID;

/**
 * A holder outlives any single message: only the view lookups, resources, member id and contract
 * are fixed in the constructor, and everything else is reassigned on each bind.
 */
public class T101MessageViewHolder extends RecyclerView.ViewHolder{

    ImageView senderImage;
    TextView senderName;
    TextView senderMessage;
    LinearLayout messageTextContainer;
    FlowLayout attachmentContainer;
    TextView messageTimestamp;

    private final Resources resources;
    private final View rootView;
    /**
     * Captured when the holder is built, so existing holders do not see a later profile change; it
     * is used to keep the member's own messages from opening a profile on tap.
     */
    private final int currentMemberId;
    private final T101MessagesViewContract messagesContract;


    /**
     * Static check made without binding: true when the message text is non-empty, or when the text
     * is empty but the attachments list (not apiAttachments) is non-null and non-empty.
     * Whitespace-only text counts as content here even though bindMessageText hides it; for
     * example, text " " with no attachments returns true.
     */
    public static boolean hasContent(ApiMessage message){
        if (!TextUtils.isEmpty(message.message))
            return true;

        if (TextUtils.isEmpty(message.message)){
            if (message.attachments != null && !message.attachments.isEmpty())
                return true;
        }
        return false;
    }

    public T101MessageViewHolder(View itemView, T101MessagesViewContract listener){
        super(itemView);
        senderImage = itemView.findViewById(R.id.senderImage);
        senderName = itemView.findViewById(R.id.senderName);
        senderMessage = itemView.findViewById(R.id.senderMessage);
        messageTextContainer = itemView.findViewById(R.id.messageTextContents);
        attachmentContainer = itemView.findViewById(R.id.attachmentContainer);
        messageTimestamp = itemView.findViewById(R.id.messageTimestamp);

        rootView = itemView;
        resources = rootView.getContext().getResources();
        currentMemberId = T101Application.getInstance().getProfileId();

        messagesContract = listener;
    }


    /**
     * The timestamp flag only controls visibility, and imageClassification is passed to the avatar
     * loader unchanged. Every step overwrites state left by the message this holder showed before,
     * so none of them can be skipped for a particular message.
     */
    public void bind(String senderImageUrl, String name, ApiMessage message, boolean showTimeStamp, int imageClassification){
        loadSenderImage(senderImageUrl, imageClassification);
        setClickListeners(message);

        bindReadState(message);
        bindMessageText(name, message);
        bindTimestamp(message, showTimeStamp);
        bindAttachments(message);
    }

    private void loadSenderImage(String imageUrl, int imageClassification){
        // The small no-photo thumbnail is the placeholder. Both the success and the error
        // callbacks call resetBackground, so the avatar ends in the same background state either
        // way; the literal 1 is passed through as given.
        ImageNetworkHelper.loadImageWithCallback(
                senderImage,
                imageUrl,
                R.drawable.no_photo_thumbnail_small,
                new Callback() {
                    @Override
                    public void onError(Exception e) {
                        ImageNetworkHelper.resetBackground(senderImage);
                    }

                    @Override
                    public void onSuccess() {
                        ImageNetworkHelper.resetBackground(senderImage);
                    }
                },
                1,
                imageClassification
        );
    }

    private void setClickListeners(ApiMessage message) {
        // Another member's message opens their profile from the avatar or the name. For the
        // member's own messages the listeners are set to null, which also removes listeners left
        // by a previous message on this reused holder.
        if (message.senderId != currentMemberId) {
            senderImage.setOnClickListener(view -> onSenderImageClicked(message,view));
            senderName.setOnClickListener(view -> onSenderNameClicked(message,view));
        } else {
            senderImage.setOnClickListener(null);
            senderName.setOnClickListener(null);
        }
    }

    /**
     * Image and name clicks do the same thing: both pass the sender id to openProfile.
     */
    private void onSenderImageClicked(ApiMessage message, View v) {
        messagesContract.openProfile(message.senderId);
    }

    private void onSenderNameClicked(ApiMessage message, View v){
        messagesContract.openProfile( message.senderId);
    }

    /**
     * One colour is applied to the name, the text container and the attachment container, so the
     * whole row shows a single read or unread background.
     */
    private void bindReadState(ApiMessage message){
        int colour = message.read
                ? resources.getColor(R.color.recon_list_read_background)
                : resources.getColor(R.color.recon_list_unread_background);

        senderName.setBackgroundColor(colour);
        attachmentContainer.setBackgroundColor(colour);
        messageTextContainer.setBackgroundColor(colour);
    }

    private void bindMessageText(String name, ApiMessage message){
        senderName.setText(name);
        // Null, empty or whitespace-only text hides the message view with GONE, so it takes no
        // space. Otherwise the original untrimmed text is shown; for example, "  hi " is displayed
        // with its spaces.
        if (message.message != null && !TextUtils.isEmpty(message.message.trim())) {
            senderMessage.setText(message.message);
            senderMessage.setVisibility(View.VISIBLE);
        }else{
            senderMessage.setVisibility(View.GONE);
        }
    }

    private void bindTimestamp(ApiMessage message, boolean showTimestamp){
        // The text is formatted even when showTimestamp is false; only the visibility depends on
        // the flag.
        messageTimestamp.setText(DateHelper.formatRelativeTime(message.timestamp));
        int visibility = showTimestamp ? View.VISIBLE : View.GONE;
        messageTimestamp.setVisibility(visibility);
    }

    private void bindAttachments(ApiMessage message){
        // Removes the previous message's thumbnails first; without this a reused holder would
        // append to the old attachments.
        attachmentContainer.removeAllViews();
        final boolean hasAttachments = message.apiAttachments != null && !message.apiAttachments.isEmpty();
        if (!hasAttachments){
            attachmentContainer.setVisibility(View.GONE);
            return;
        }

        attachmentContainer.setVisibility(View.VISIBLE);
        // One params object is shared by every child; each child asks for full width and its own
        // height inside the FlowLayout.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The index i is handed on so that the click handler captures the position of the tapped
        // attachment.
        for (int i = 0; i < message.apiAttachments.size(); i++){
            View attachment = createAttachmentView(message, i);
            attachmentContainer.addView(attachment, params);
        }
    }


    private View createAttachmentView(ApiMessage message, int position){
        // Inflated with attachToRoot false because bindAttachments attaches it with addView. Each
        // call creates a new view, so it starts with no click listener.
        View v = LayoutInflater.from(rootView.getContext()).inflate(R.layout.t101_message_attachment_image, attachmentContainer,false);

        ImageView attachment = v.findViewById(R.id.messageAttachment);
        ApiAttachment apiAttachment = message.apiAttachments.get(position);

        // A null entry in the list gets the placeholder and no click listener.
        if (apiAttachment == null){
            ImageNetworkHelper.showPlaceholder(attachment);
            return v;
        }

        // Hidden attachments never become clickable on this path. If the image exists and
        // hasPremiumAccess() is false, a thumbnail is loaded from an image whose id is
        // ApiImage.EMPTY_GUID and which has no URLs; in every other hidden case the placeholder is
        // shown.
        if (apiAttachment.isHidden) {
            if (apiAttachment.exists && (!hasPremiumAccess())){
                // hidden image that exists: show the empty image in its place
                ApiProfileImage image = new ApiProfileImage();
                image.Id = ApiImage.EMPTY_GUID;
                image.Classification = ImageClassification.ForMobile;

                ImageNetworkHelper.loadThumbnailFromView(attachment, image);
            } else{
                ImageNetworkHelper.showPlaceholder(attachment);
                attachment.setOnClickListener(null);
            }
            return v;
        }

        UUID imageId = apiAttachment.id;
        // Without an id no URL can be built, so the attachment falls back to the placeholder and
        // stays unclickable.
        if (imageId == null){
            ImageNetworkHelper.showPlaceholder(attachment);
            return v;
        }

        attachment.setOnClickListener(view -> onAttachmentClicked(message, position, view));
        ApiProfileImage image = new ApiProfileImage();
        image.Id = imageId;
        image.Classification = ImageClassification.ForMobile;

        SettingsHelper settingsHelper = T101Application.getInstance().getSettingsHelper();

        // Both URLs use the contract's app settings and the same imageId; only the size differs.
        String thumbUrl = settingsHelper.getImageUrl(
                messagesContract.getAppSettings(),
                imageId,
                AndroidImageSize.ProfileListThumbnail);

        String fullSizeUrl = settingsHelper.getImageUrl(
                messagesContract.getAppSettings(),
                imageId,
                AndroidImageSize.RawImageFullSize);

        image.ThumbnailUrl = thumbUrl;
        image.Url = fullSizeUrl;

        ImageNetworkHelper.loadThumbnailFromView(attachment, image);
        return v;
    }

    private void onAttachmentClicked(ApiMessage message, int position, View view){
        // Forwards message.attachments, the position captured when the thumbnail was created and
        // the sender id.
        messagesContract.openAttachmentGallery(message.attachments, position, message.senderId);
    }

    /**
     * The result comes only from T101Application.isUnverified(); in this class it is read only by
     * the hidden-attachment branch.
     */
    private boolean hasPremiumAccess(){
        return T101Application.getInstance().isUnverified();
    }

}
