/*
 * Binds one MemberListItem into a recycled member-list row: name, premium icon, introduction,
 * stats, flags, thumbnail, photo strip, action buttons and promotion badge. bind() runs a fixed
 * sequence of private binders, and each one reads hook methods that subclasses override to pick
 * which buttons, flags and sections appear. Views are looked up once in the constructor and reused
 * for every item, so each binder resets whatever a previous item left behind. Clicks go to an
 * OnProfileCardListener held through a WeakReference, and each handler checks the reference before
 * calling it.
 */
package com.t101.android3.recon.viewHolders.memberLists;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

import java.lang.ref.WeakReference;

public abstract class MemberListViewHolder extends RecyclerView.ViewHolder
                                           implements T101ViewHolder, View.OnClickListener {
    //region fields
    TextView usernameText;
    ImageView premiumIcon;
    TextView introText;
    TextView statsText;
    LinearLayout thumbnailContainer;
    ImageView thumbnailImage;
    LinearLayout thumbnails;
    /**
     * Package-private like the views above, so subclasses in this package can change it; the
     * cruise-alert row swaps its drawable.
     */
    ImageView relationshipIcon;
    ImageView cruiseButton;
    ImageView favouriteButton;
    ImageView messageButton;
    ImageView acceptButton;
    ImageView rejectButton;
    /**
     * The base binder never writes this text; subclasses fill it after calling super.bindDetails.
     */
    TextView extraInfoText;
    TextView cruisedYouText;
    ImageView promotionImage;

    /**
     * Id of the bound item, 0 until the first bind. onClick reports a profile view only when this
     * id is above 0.
     */
    protected int memberId;
    /**
     * Signed-in profile id, read once here. A row bound to this same id has all its action buttons
     * hidden.
     */
    private final int currentUserId;
    /**
     * These four holders are null when the row layout lacks their id, so every use checks them
     * first.
     */
    private final LinearLayout thumbnailHolder;
    private final LinearLayout actionButtonsHolder;
    private final LinearLayout flagContainer;
    private final LinearLayout friendRequestButtonsHolder;
    /**
     * Where promotionImage sat in the inflated layout. It is captured before any bind so that
     * bindPromotion can put the image back after moving it into the action-buttons holder.
     */
    private ViewGroup promotionHomeParent;
    private int promotionHomeIndex;
    //endregion

    //region references
    protected final WeakReference<OnProfileCardListener> listenerRef;
    protected final Resources resources;
    //endregion

    //region constructor
    public MemberListViewHolder(View itemView, OnProfileCardListener listener) {
        super(itemView);

        bindViews(itemView);

        // Taps on the row itself go to onClick; the buttons get their own listeners on each bind.
        itemView.setOnClickListener(this);

        thumbnailHolder = itemView.findViewById(R.id.memberListThumbnailsHolder);
        actionButtonsHolder = itemView.findViewById(R.id.memberListActionButtonsHolder);
        flagContainer = itemView.findViewById(R.id.flagContainer);

        friendRequestButtonsHolder =
                itemView.findViewById(R.id.friendRequestAlertActionButtons);

        // Held weakly so a row does not keep the listener alive; each handler checks get() before
        // calling it.
        listenerRef = new WeakReference<>(listener);
        resources = itemView.getResources();
        currentUserId= T101Application.getInstance().getProfileId();
    }
    //endregion

    private void bindViews(View itemView) {
        usernameText = itemView.findViewById(R.id.txtUsername);
        premiumIcon = itemView.findViewById(R.id.txtUsername_premium_icon);
        introText = itemView.findViewById(R.id.txtIntroduction);
        statsText = itemView.findViewById(R.id.txtStats);
        thumbnailContainer = itemView.findViewById(R.id.memberProfileThumbnailContainer);
        thumbnailImage = itemView.findViewById(R.id.imgThumbnail);
        thumbnails = itemView.findViewById(R.id.thumbnails);
        relationshipIcon = itemView.findViewById(R.id.relationship_icon);
        cruiseButton = itemView.findViewById(R.id.cruiseBtn);
        favouriteButton = itemView.findViewById(R.id.favouriteBtn);
        messageButton = itemView.findViewById(R.id.messageBtn);
        acceptButton = itemView.findViewById(R.id.buttonAcceptRequest);
        // Accept and reject start hidden; later binds only toggle the holder that contains them.
        acceptButton.setVisibility(View.GONE);
        rejectButton = itemView.findViewById(R.id.buttonRejectRequest);
        rejectButton.setVisibility(View.GONE);
        extraInfoText = itemView.findViewById(R.id.txtExtraInfo);
        cruisedYouText = itemView.findViewById(R.id.txtCruisedYou);
        promotionImage = itemView.findViewById(R.id.promotionImage);
        // The home parent and index are recorded before any bind can move the image. With no
        // parent, the index falls back to 0.
        promotionHomeParent = (ViewGroup) promotionImage.getParent();
        promotionHomeIndex = promotionHomeParent != null
                ? promotionHomeParent.indexOfChild(promotionImage) : 0;
        promotionImage.setVisibility(View.GONE);
    }

    //region abstract methods for flagging display options
    protected abstract boolean showCruiseButton();
    protected abstract boolean showRelationshipButton();
    protected abstract boolean showMessageButton();
    //endregion

    //region optional override methods for flagging display options
    protected boolean showNewMemberFlag(){
        return true;
    }
    protected boolean showVisitorFlag(){
        return true;
    }
    protected boolean showOnlineFlag(){
        return false;
    }
    protected boolean showCruisedYou() { return false; }
    /**
     * By default the action-buttons holder may show only for a new member without new photos. For
     * example, isNew true with hasNewPhotos false gives true; with new photos it gives false, and
     * the photo strip shows instead.
     */
    protected boolean canShowActionButtons(MemberListItem item) {
        return item.isNew() && !item.hasNewPhotos();
    }
    protected boolean showIntroduction() { return true; }
    /**
     * By default the photo strip appears only for items with new photos, the opposite case to the
     * default action-button rule.
     */
    protected boolean showThumbnails(MemberListItem item) {
        return item.hasNewPhotos();
    }
    /**
     * Joins four fields with comma and space, so age 30 gives a line starting "30, " followed by
     * body type, ethnicity and role. String.format prints a null field as "null".
     */
    protected String getStatsText(MemberListItem item) {
        return String.format("%s, %s, %s, %s",
                item.getAge(),
                item.getBodyType(),
                item.getEthnicity(),
                item.getRole());
    }

    protected boolean showPromotion(MemberListItem item) {
        return item.isInPromotion();
    }

    protected boolean showFriendRequestButtons() { return false; }

    /**
     * False here, so setThumbnailBackground picks transparent unless a subclass returns true.
     */
    protected boolean highlightBackground() { return false; }
    //endregion

    private static ApiProfileImage[] parseThumbnailImages(String json) {
        // Reads the item's thumbnail JSON as an array of profile images, using the app's Gson
        // setup.
        return RestApiHelper.createGson().fromJson(json, ApiProfileImage[].class);
    }
    /**
     * Used for the user's own row: hides each button and whichever holders exist.
     */
    private void hideActionButtons() {
        favouriteButton.setVisibility(View.GONE);
        cruiseButton.setVisibility(View.GONE);
        messageButton.setVisibility(View.GONE);
        if (actionButtonsHolder != null) {
            actionButtonsHolder.setVisibility(View.GONE);
        }
        if (friendRequestButtonsHolder != null) {
            friendRequestButtonsHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one flag label. Every flag after the first (flagCount > 0) is preceded by a dot
     * separator. Text sizes come from an integer resource, read as sp.
     */
    private void addFlag(LinearLayout flagContainer, int textResId, int flagCount, int colour) {
        if (flagCount > 0) {
            TextView dot = new TextView(flagContainer.getContext());
            dot.setText(R.string.SquareDotSeparator);
            dot.setTextSize(resources.getInteger(R.integer.text_lists_flags));
            int padding = resources.getDimensionPixelSize(R.dimen.memberListQuarterGutter);
            dot.setPadding(padding, 0, padding, 0);
            flagContainer.addView(dot);
        }

        TextView flagLabel = new TextView(flagContainer.getContext());
        flagLabel.setText(textResId);
        flagLabel.setAllCaps(true);
        flagLabel.setTextColor(ContextCompat.getColor(flagLabel.getContext(), colour));
        flagLabel.setTextSize(resources.getInteger(R.integer.text_lists_flags));

        flagContainer.addView(flagLabel);
    }
    /**
     * Decides where the promotion badge goes. It is true only for a new member when the cruise or
     * relationship button is enabled; the message hook plays no part. For example, a new item in a
     * cruise-only row gives true.
     */
    private boolean hasActionButtons(MemberListItem item) {
        return item.isNew() && (showCruiseButton() || showRelationshipButton());
    }
    //region onClick handlers
    private void onCruiseClick(MemberListItem item, View view) {
        // Every click handler uses this guard, so a click is dropped silently once the listener
        // has been collected.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onProfileCruised(item.getId());
        }
    }
    private void onFavouriteClick(MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onMemberRelationshipClicked(item);
        }
    }
    private void onMessageClick(MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onProfileMessageClicked(item.getId());
        }
    }
    private void onAcceptClick(MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            // The friend-request callbacks receive a short profile built from the item, with an
            // empty string as the second argument.
            listenerRef.get().onFriendRequestAccepted(new ApiProfileShort(item), "");
        }
    }
    private void onRejectClick(MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onFriendRequestRejected(new ApiProfileShort(item), "");
        }
    }
    private void onThumbnailClick(ApiProfileImage image, MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            // An image whose classification is disallowed or that is not accessible reports
            // unavailable. Otherwise the listener gets the adapter position, the member id and the
            // image.
            if (!ImageHelper.isClassificationAllowed(image.Classification) ||
                !ImageHelper.isImageAccessible(image)) {
                listenerRef.get().onProfileImageUnavailable();
            } else {
                listenerRef.get().onProfileImageClicked(getAdapterPosition(), item.getId(), image);
            }

        }
    }

    private void onPromotionClick(MemberListItem item, View view) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onPromotionClicked(item.getPromotionType());
        }
    }
    //endregion

    private void setPromotionImage(ImageView promotionImage, MemberListItem item) {
        // Only the two promotion types checked here change the drawable; any other case leaves the
        // image's current drawable in place.
        if (!item.isInPromotion()) {
            return;
        } else if (item.isInWadPromotion()){
            promotionImage.setImageDrawable(ContextCompat.getDrawable(promotionImage.getContext(),
                    R.drawable.button_wad));
        } else if (item.isInBlmPromotion()){
            promotionImage.setImageDrawable(ContextCompat.getDrawable(promotionImage.getContext(),
                    R.drawable.button_blm));
        }
    }

    private void bindActionButtons(MemberListItem item) {
        // The user's own row never offers actions, whatever the subclass hooks say.
        if (item.getId()==currentUserId){
            hideActionButtons();
            return;
        }

        // INVISIBLE rather than GONE keeps the relationship button's space, so the other buttons
        // keep their positions.
        favouriteButton.setVisibility(showRelationshipButton() ? View.VISIBLE : View.INVISIBLE);
        cruiseButton.setVisibility(showCruiseButton() ? View.VISIBLE : View.GONE);
        messageButton.setVisibility(showMessageButton() ? View.VISIBLE : View.GONE);

        // The holder can only be eligible through cruise or message; relationship alone does not
        // count. A cruise-only row is eligible, but a row with every hook false hides the holder
        // whatever canShowActionButtons returns.
        boolean actionButtonsShown = showCruiseButton() || showMessageButton();

        if (actionButtonsHolder != null) {
            actionButtonsHolder.setVisibility(
                    actionButtonsShown && canShowActionButtons(item) ? View.VISIBLE : View.GONE);
        }
        // The friend-request holder depends only on its hook, which is false in this class.
        if (friendRequestButtonsHolder != null ) {
            friendRequestButtonsHolder.setVisibility(
                    showFriendRequestButtons() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The listeners are reset on each bind because the lambdas capture the item. Without this, a
     * recycled row would report the member it showed before.
     */
    private void setClickListeners(MemberListItem item) {
        cruiseButton.setOnClickListener(view -> onCruiseClick(item, view));
        favouriteButton.setOnClickListener(view -> onFavouriteClick(item, view));
        messageButton.setOnClickListener(view -> onMessageClick(item, view));
        acceptButton.setOnClickListener(view -> onAcceptClick(item, view));
        rejectButton.setOnClickListener(view -> onRejectClick(item, view));
    }

    private void bindFlags(MemberListItem item) {
        // The relationship icon is bound before the null check, so it updates even in layouts
        // without a flag container.
        bindRelationshipIcon(item);

        if (flagContainer == null) {
            return;
        }

        // Cleared first, because a recycled row still holds the previous item's labels.
        flagContainer.removeAllViews();

        int flagCount = 0;
        // Online is checked first and always passes 0, so it never gets a leading dot. With Online
        // and New member both set, the container ends up with three views: label, dot, label.
        if (showOnlineFlag() && item.isOnline()) {
            addFlag(flagContainer,R.string.Online,0,R.color.recon_white);
            flagCount++;
        }
        if (showNewMemberFlag() && item.isNew()) {
            addFlag(flagContainer,R.string.NewMember,flagCount,R.color.recon_member_list_red);
            flagCount++;
        }
        if (showVisitorFlag() && item.isVisitor()) {
            addFlag(flagContainer,R.string.Visitor,flagCount,R.color.recon_member_list_red);
            flagCount++;
        }
        // New photos has no hook, so every subclass shows this flag when it applies.
        if (item.hasNewPhotos()) {
            addFlag(flagContainer,R.string.NewPhotos,flagCount,R.color.recon_member_list_red);
            flagCount++;
        }

        // The container collapses when no flag applied.
        flagContainer.setVisibility(flagCount == 0 ? View.GONE: View.VISIBLE);
    }

    private void bindThumbnails(MemberListItem item) {
        // Reset to transparent up front, so a recycled row does not keep the old colour while the
        // new image loads.
        thumbnailContainer.setBackgroundColor(
                ContextCompat.getColor(thumbnailContainer.getContext(), R.color.transparent));

        // TextUtils.isEmpty covers both null and empty URLs. Both cases get the placeholder and
        // the background at once.
        if (TextUtils.isEmpty(item.getThumbnailUrl())) {
            ImageNetworkHelper.showPlaceholder(thumbnailImage);
            setThumbnailBackground(item.hasVisited());
        } else {
            // Both callback outcomes apply the same visited background, so the colour appears once
            // loading ends either way.
            ImageNetworkHelper.loadImageWithCallback(
                    thumbnailImage, item.getThumbnailUrl(), R.drawable.no_photo_thumbnail,
                    new Callback() {
                        @Override
                        public void onError(Exception e) {
                            setThumbnailBackground(item.hasVisited());
                        }

                        @Override
                        public void onSuccess() {
                            setThumbnailBackground(item.hasVisited());
                        }
                    }, 1, item.getThumbnailClassification());
        }

        // The strip is emptied before the early return, so a hidden strip keeps no stale
        // thumbnails.
        thumbnails.removeAllViews();

        // When the hook says no strip, the holder is hidden and no JSON is parsed.
        if (!showThumbnails(item)) {
            if (thumbnailHolder != null) {
                thumbnailHolder.setVisibility(View.GONE);
            }

            return;
        }

        ApiProfileImage[] thumbnailImages =
                parseThumbnailImages(item.getThumbnailJSON());
        // Each parsed image may add one thumbnail view to the strip.
        for(ApiProfileImage thumbnailImage: thumbnailImages) {

            LayoutInflater layoutInflater = LayoutInflater.from(thumbnails.getContext());
            // Inflated with attachToRoot false; the view is added by hand further down only when
            // its image is allowed.
            LinearLayout thumb = (LinearLayout) layoutInflater.inflate(
                    R.layout.memberlist_thumbnail,
                    thumbnails,
                    false);

            ImageView thumbnailImg = thumb.findViewById(R.id.thumbnailImg);

            // An image with a disallowed classification adds no view, so its inflated layout is
            // dropped.
            if (!ImageHelper.isClassificationAllowed(thumbnailImage.Classification)) {
                continue;
            }

            ImageNetworkHelper.loadRawImage(thumbnailImg,
                    MemberListItem.getThumbnailUrlFromApiObject(thumbnailImage),
                    true,
                    thumbnailImage);

            // Each thumbnail's listener captures its own image and passes it to onThumbnailClick.
            thumbnailImg.setOnClickListener(view -> onThumbnailClick(thumbnailImage, item, view));
            thumbnails.addView(thumb);
        }

        // The holder shows only if at least one allowed image was added. A parsed array with every
        // image disallowed leaves it hidden.
        if (thumbnails.getChildCount() <= 0){
            if (thumbnailHolder != null) {
                thumbnailHolder.setVisibility(View.GONE);
            }
        } else if (thumbnailHolder != null) {
            thumbnailHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after bindActionButtons and bindThumbnails, because it can re-show the holders they
     * hid.
     */
    private void bindPromotion(MemberListItem item) {
        if (promotionImage == null) {
            return;
        } else if (!showPromotion(item)) {
            promotionImage.setVisibility(View.GONE);
            return;
        }

        setPromotionImage(promotionImage, item);
        promotionImage.setVisibility(View.VISIBLE);

        // The badge is detached from its current parent before moving, because Android's addView
        // rejects a child that still has a parent. It is inserted at index 0 of the action-buttons
        // holder, which is then forced visible even if bindActionButtons hid it.
        if (hasActionButtons(item)) {
            ViewGroup oldParent = (ViewGroup)promotionImage.getParent();
            if (oldParent != null) {
                oldParent.removeView(promotionImage);
            }

            if (actionButtonsHolder != null) {
                actionButtonsHolder.addView(promotionImage, 0);
                actionButtonsHolder.setVisibility(View.VISIBLE);
            }
        } else {
            // Otherwise the badge returns to its home parent, undoing a move made by an earlier
            // item bound to this recycled row.
            ViewGroup currentParent = (ViewGroup)promotionImage.getParent();
            if (promotionHomeParent != null && currentParent != promotionHomeParent) {
                if (currentParent != null) {
                    currentParent.removeView(promotionImage);
                }
                // The recorded index is clamped to the current child count. For example, index 3
                // with only 2 children inserts at 2, which appends.
                promotionHomeParent.addView(promotionImage,
                        Math.min(promotionHomeIndex, promotionHomeParent.getChildCount()));
            }
            // The thumbnail holder is forced visible here, even when bindThumbnails hid it for
            // having no strip.
            if (thumbnailHolder != null) {
                thumbnailHolder.setVisibility(View.VISIBLE);
            }
        }

        // Rebound on each bind so the click reports the current item's promotion type.
        promotionImage.setOnClickListener(view -> onPromotionClick(item, view));
    }

    private void setThumbnailBackground(boolean hasVisited) {
        // An unvisited item picks red and a visited one picks the visited colour. Without
        // highlighting both become transparent, so visited true with highlighting gives the
        // visited colour.
        int bgColor = !hasVisited
                ? R.color.recon_member_list_red
                : R.color.recon_member_list_visited;

        bgColor = !highlightBackground() ? R.color.transparent : bgColor;
        thumbnailContainer.setBackgroundColor(
                ContextCompat.getColor(thumbnailContainer.getContext(), bgColor));
    }

    @Override
    public <T> void bind(T obj) {
        // Any other object is ignored, and the row keeps whatever it showed before.
        if (!(obj instanceof MemberListItem)) {
            return;
        }

        // Hidden first so a recycled row drops the previous member's premium icon.
        premiumIcon.setVisibility(View.GONE);
        MemberListItem item = (MemberListItem) obj;
        if (item.getLevel() == ProfileLevel.Premium.getCode()){
            premiumIcon.setVisibility(View.VISIBLE);
        }

        if (thumbnailHolder != null) {
            thumbnailHolder.setVisibility(View.GONE);
        }

        memberId = item.getId();

        if (thumbnailHolder != null) {
            thumbnailHolder.setVisibility(View.GONE);
        }

        // Order matters: bindPromotion runs last because it can re-show the action-buttons and
        // thumbnail holders that the earlier binders hid.
        bindThumbnails(item);
        setClickListeners(item);
        bindActionButtons(item);
        bindDetails(item);
        bindFlags(item);
        bindPromotion(item);
    }

    /**
     * By default the icon shows only for friends; subclasses can draw something else in it.
     */
    protected void bindRelationshipIcon(MemberListItem item) {
        relationshipIcon.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Row taps are dropped once the listener has been collected.
        if (listenerRef == null
         || listenerRef.get() == null) {
            return;
        }

        // Visitor rows first report their adapter position, then still fall through to the
        // profile-view callback below.
        if (this instanceof VisitorsMemberListViewHolder) {
            listenerRef.get().onVisitorClicked(getAdapterPosition());
        }

        // A row that was never bound to an item has memberId 0, so no profile view is reported.
        if (memberId <= 0)
            return;

        listenerRef.get().onProfileViewed(memberId);
    }

    protected void bindDetails(MemberListItem item) {
        usernameText.setText(item.getName());
        introText.setText("");
        String intro = item.getIntroduction();
        // A non-empty introduction is trimmed of surrounding whitespace before display.
        if (!TextUtils.isEmpty(intro)) {
            intro = intro.trim();

            introText.setText(intro);
            introText.setVisibility(View.VISIBLE);
        }
        else
        {
            introText.setVisibility(View.GONE);
        }
        introText.setVisibility(showIntroduction() ? View.VISIBLE : View.GONE);

        // The stats line comes from the getStatsText hook, so subclasses can replace the whole
        // text.
        statsText.setText(getStatsText(item));

        // The cruised-you label needs both the subclass hook and the item's cruised value to be
        // true.
        cruisedYouText.setVisibility(showCruisedYou() && item.getCruised() ?
                View.VISIBLE :
                View.GONE);
    }
}
