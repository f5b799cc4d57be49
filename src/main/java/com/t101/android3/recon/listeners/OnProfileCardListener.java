package com.t101.android3.recon.listeners;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

/**
 * Receives the actions performed on the profile cards of a member list.
 */
public interface OnProfileCardListener extends T101SwipeToRefreshContract {

    /**
     * Called when a list item is toggled as a 'Favorite'
     * @param profile The object representation of the Profile card that was toggled
     * @param location Where the event was selected from
     */
    void onProfileFavorited(ApiProfileShort profile, String location);

    /**
     * Called when a list item (MemberListItem) is selected for 'Blocking'
     * @param memberId - The ID of the Member
     * @param hasBlockedMember - Has a block been added to/removed from the memberId
     */
    void onProfileBlockChanged(int memberId, boolean hasBlockedMember);

    /**
     * Takes an app cache id, unlike the member-id callbacks around it.
     */
    void onProfileViewed(int appCacheId);

    /**
     * Called when a profile card has been shown in the list
     */
    void onProfileShown();

    /**
     * Called when a list item is toggled as a 'Like'
     * @param profileId - The ID of the Member liked
     */
    void onProfileLiked(int profileId);

    /**
     * Called when a list item is toggled as a 'Dislike'
     * @param profileId - The ID of the Member disliked
     */
    void onProfileDisliked(int profileId);

    /**
     * Called when the user has messaged a MemberListItem
     * @param profile The object representation of the Profile card that was selected
     * @param location Where the event was selected from
     */
    void onProfileMessaged(ApiProfileShort profile, String location);

    /**
     * Called when any section of a member list item is selected for 'Viewing'
     *
     * @param memberListItem - The selected member list item
     */
    void onMemberItemClicked(MemberListItem memberListItem);
    /**
     * Receives the profile id of the member whose image was tapped.
     */
    void onProfileImageClicked(int profileId);

    /**
     * Called when a List Item is toggled for 'Flagging'
     *
     * @param profile The object representation of the Profile card that was toggled
     * @param reason The reason associated with the flag
     */
    void onProfileReported(ApiProfileShort profile, String reason);

    /**
     * Called when a ListItem belongs to a Custom Promotion and is selected
     *
     * @param promotionType The Promotion Item type selected
     */
    void onPromotionClicked(MemberListItem.PromotionType promotionType);
    /**
     * initialPosition and newPosition are the image's positions before and after the change.
     * profileImage is the image that was moved.
     */
    void onProfileImageChanged(int initialPosition, int newPosition, ApiProfileImage profileImage);
}
