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
     * Called when the relationship options of a profile card are asked for
     * @param profile The object representation of the Profile card that was selected
     * @param alertId The id of the alert the options were asked from
     */
    void onRelationshipOptionsRequested(ApiProfileShort profile, String alertId);

    /**
     * Called when a member's profile is to be opened
     * @param memberId - The ID of the Member
     * @param openCalendar - Whether the profile opens on its calendar
     */
    void onProfileOpened(int memberId, boolean openCalendar);

    void onProfileViewed(int profileId);

    /**
     * Called when a tapped profile image may not be shown
     */
    void onProfileImageUnavailable();

    /**
     * Called when the message button of a list item is tapped
     * @param profileId - The ID of the Member to message
     */
    void onProfileMessageClicked(int profileId);

    /**
     * Called when a visitor list item is tapped
     * @param position - The position of the item in the list
     */
    void onVisitorClicked(int position);

    /**
     * Called when the user accepts the friend request of a MemberListItem
     * @param profile The object representation of the Profile card that was selected
     * @param alertId The id of the alert that carried the request
     */
    void onFriendRequestAccepted(ApiProfileShort profile, String alertId);

    /**
     * Called when the relationship button of a member list item is tapped
     *
     * @param memberListItem - The selected member list item
     */
    void onMemberRelationshipClicked(MemberListItem memberListItem);
    /**
     * Receives the profile id of the member to cruise.
     */
    void onProfileCruised(int profileId);

    /**
     * Called when the user rejects the friend request of a List Item
     *
     * @param profile The object representation of the Profile card that was selected
     * @param alertId The id of the alert that carried the request
     */
    void onFriendRequestRejected(ApiProfileShort profile, String alertId);

    /**
     * Called when a ListItem belongs to a Custom Promotion and is selected
     *
     * @param promotionType The Promotion Item type selected
     */
    void onPromotionClicked(MemberListItem.PromotionType promotionType);
    /**
     * position is the list item's position and profileId its member's id.
     * profileImage is the image that was tapped.
     */
    void onProfileImageClicked(int position, int profileId, ApiProfileImage profileImage);
}
