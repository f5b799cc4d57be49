/*
 * Renders a newsfeed card for a received friend request, taking every shown value from the item's
 * FriendRequest field. bind checks that field for null and lets the base card bind the shared
 * parts through the overridden getters. It then wires the accept and reject buttons and the
 * profile link on the name. The thumbnail, set in setPlaceholderImage, and the name both open the
 * requester's profile through the listener. The buttons and the body text both depend on whether
 * FriendFavouriteStatus already equals the friend status.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;

public class FriendRequest extends NewsfeedCard {

    public ImageView acceptButton;
    public ImageView rejectButton;
    public LinearLayout actionButtonPanel;

    public FriendRequest(final ViewGroup v, OnProfileCardListener listener) {
        super(v, listener);

        // All three views are looked up once in the holder's root, so the layout must contain each
        // id, or later calls on these fields throw NullPointerException.
        acceptButton = v.findViewById(R.id.buttonAcceptRequest);
        rejectButton = v.findViewById(R.id.buttonRejectRequest);
        actionButtonPanel = v.findViewById(R.id.actionButtonPanel);
    }

    /**
     * The profile id is captured when the listener is made, so a click opens the profile that was
     * bound at that moment.
     */
    private View.OnClickListener createProfileClickListener(final int profileId) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onProfileViewed(profileId);
            }
        };
    }

    /**
     * While the request is pending, the panel is shown with fresh listeners. Once the status is
     * friend it is set to GONE, so a holder that was earlier bound to a pending request does not
     * keep its buttons.
     */
    private <T extends ApiNewsfeedBase> void bindRequestButtons(final T bindObject) {

        // if the request has already been accepted don't show the buttons
        if (bindObject.FriendRequest.FriendFavouriteStatus != ApiProfileShort.FRIEND_FAVOURITE_STATUS_FRIEND) {
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FriendRequest is read again at click time, so a click after the field was
                    // cleared does nothing.
                    if (bindObject.FriendRequest == null)
                        return;

                    FriendRequest.this.animatePulse(v);
                    // Accept does not accept directly: it asks the listener for relationship
                    // options, passing the request and the newsfeed item's Id.
                    getListener().onRelationshipOptionsRequested(bindObject.FriendRequest, bindObject.Id);
                }
            });

            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bindObject.FriendRequest == null)
                        return;

                    FriendRequest.this.animatePulse(v);
                    // Reject hands the request and the item's Id to the listener; the pulse
                    // animation runs first on the tapped button.
                    getListener().onFriendRequestRejected(bindObject.FriendRequest, bindObject.Id);
                }
            });

            actionButtonPanel.setVisibility(View.VISIBLE);
        } else {
            actionButtonPanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T bindObject) {

        int rstring;
        // Once the request has been accepted the card says so instead of
        // showing the received request text
        if (bindObject.FriendRequest.FriendFavouriteStatus == ApiProfileShort.FRIEND_FAVOURITE_STATUS_FRIEND)
            rstring = R.string.YouAcceptedThisFriendRequest;
        else
            rstring = R.string.YouveReceivedAFriendRequest;

        return T101Application.getInstance().getString(rstring);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T bindObject){
        return bindObject.FriendRequest.Name;
    }

    @Override
    protected <T extends ApiNewsfeedBase> String getAuthorName(T bindObject) { return null; }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(final T bindObject) {

        // An item qualifies only with a request, a non-empty name, a status of zero or more and a
        // positive profile id; for example, ProfileId 0 or status -1 rejects it.
        return bindObject.FriendRequest != null &&
                !TextUtils.isEmpty(bindObject.FriendRequest.Name) &&
                bindObject.FriendRequest.FriendFavouriteStatus >= 0 &&
                bindObject.FriendRequest.ProfileId > 0;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(final T bindObject) {
        // Premium only when Level equals ProfileLevel.Premium's code.
        return bindObject.FriendRequest.Level == ProfileLevel.Premium.getCode();
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(final T bindObject) {
        // The null checks come before super.bind because every getter here dereferences
        // FriendRequest.
        if (bindObject == null || bindObject.FriendRequest == null)
            return;

        super.bind(bindObject);
        bindRequestButtons(bindObject);
        usernameText.setOnClickListener(createProfileClickListener(bindObject.FriendRequest.ProfileId));
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(final T bindObject) {

        ApiImage img = bindObject.FriendRequest.Image;

        // With no image, the bundled no-photo thumbnail is shown; otherwise the thumbnail URL is
        // loaded and the image object is passed along too.
        if (img == null) {
            ImageNetworkHelper.showResourceImage(thumbnail, R.drawable.no_photo_thumbnail);
        } else {
            ImageNetworkHelper.loadRawImage(thumbnail, img.ThumbnailUrl, true, img);
        }

        thumbnail.setOnClickListener(createProfileClickListener(bindObject.FriendRequest.ProfileId));
    }
}
