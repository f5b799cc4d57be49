/*
 * Renders a newsfeed card saying a friend request was accepted, reading the name, level, image and
 * profile id from the item's FriendRequestAccepted field. The action panel is hidden once in the
 * constructor and nothing here shows it again. Both the name and the thumbnail open the member's
 * profile through the listener.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.listeners.OnProfileCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiProfileShort;

public class FriendRequestAccepted extends NewsfeedCard {

    public LinearLayout actionButtonPanel;

    public FriendRequestAccepted(View view, OnProfileCardListener listener)
    {
        super(view, listener);

        // The panel is hidden here rather than in bind, since this class never makes it visible.
        actionButtonPanel = view.findViewById(R.id.actionButtonPanel);

        // no actions for accepted requests
        actionButtonPanel.setVisibility(View.GONE);
    }

    private View.OnClickListener createProfileClickListener(final int profileId){

        // Captures the profile id at bind time; the click goes through onProfileClicked, which
        // ignores the view.
        return v -> onProfileClicked(profileId, v);
    }

    private void onProfileClicked(int profileId, View v){
        getListener().onProfileViewed(profileId);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getAuthorName(T bindObject) { return null;}

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getBodyText(T bindObject) {

        // The body is the same fixed string for every item.
        return T101Application.getInstance().getString(R.string.AcceptedFriendRequest);
    }

    @Override
    protected <T extends ApiNewsfeedBase> CharSequence getUsername(T bindObject){

        // Null-safe, unlike canBind and setPlaceholderImage, which assume a non-null item.
        if (bindObject != null && bindObject.FriendRequestAccepted != null)
            return bindObject.FriendRequestAccepted.Name;
        return null;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean canBind(final T bindObject) {

        // Unlike the pending-request card, no status is checked: a non-empty name and a positive
        // profile id are enough.
        return  bindObject.FriendRequestAccepted != null &&
                !TextUtils.isEmpty(bindObject.FriendRequestAccepted.Name) &&
                bindObject.FriendRequestAccepted.ProfileId > 0;
    }

    @Override
    protected <T extends ApiNewsfeedBase> boolean isPremium(final T bindObject) {

        return (bindObject != null &&
                bindObject.FriendRequestAccepted != null &&
                bindObject.FriendRequestAccepted.Level == ProfileLevel.Premium.getCode());
    }

    @Override
    public <T extends ApiNewsfeedBase> void bind(final T bindObject) {

        // Returns before super.bind when there is no accepted-request data, since the profile
        // listener below needs its ProfileId.
        if (bindObject == null || bindObject.FriendRequestAccepted == null)
            return;

        super.bind(bindObject);

        usernameText.setOnClickListener(createProfileClickListener(bindObject.FriendRequestAccepted.ProfileId));
    }

    @Override
    protected <T extends ApiNewsfeedBase> void setPlaceholderImage(final T bindObject){

        // With no image, the bundled no-photo thumbnail is shown; otherwise the thumbnail URL is
        // loaded. Either way, a click opens the profile.
        ApiImage img = bindObject.FriendRequestAccepted.Image;

        if (img == null) {
            ImageNetworkHelper.showResourceImage(thumbnail, R.drawable.no_photo_thumbnail);
        } else {
            ImageNetworkHelper.loadRawImage(thumbnail, img.ThumbnailUrl, true, img);
        }

        thumbnail.setOnClickListener(createProfileClickListener(bindObject.FriendRequestAccepted.ProfileId));
    }
}
