/*
 * Picks the relationship object for a member from a friend status code. A guest viewer, meaning
 * one whose email is unverified or who is not logged in, gets a Guest whatever the code is. Codes
 * that decode to Friend, Favourite or FavouritePendingFriendRequest give Friend, Favourite or
 * PendingFriendRequest, and any other code gives Stranger.
 */
package com.t101.android3.recon.factories;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.FriendStatus;
import com.t101.android3.recon.model.memberRelationship.Favourite;
import com.t101.android3.recon.model.memberRelationship.Friend;
import com.t101.android3.recon.model.memberRelationship.Guest;
import com.t101.android3.recon.model.memberRelationship.PendingFriendRequest;
import com.t101.android3.recon.model.memberRelationship.Stranger;
import com.t101.android3.recon.model.memberRelationship.contracts.IMemberRelationship;

public class MemberRelationshipFactory {

    /**
     * For guests the memberId is dropped. Otherwise the status code is decoded again for each
     * comparison in the if chain.
     */
    public static IMemberRelationship createRelationship(int friendStatusIndex, int memberId) {
        if (isGuest()) {
            return new Guest();
        }

        if (FriendStatus.getFromCode(friendStatusIndex) == FriendStatus.Friend) {
            return new Friend(memberId);
        } else if (FriendStatus.getFromCode(friendStatusIndex) == FriendStatus.Favourite) {
            return new Favourite(memberId);
        } else if (FriendStatus.getFromCode(friendStatusIndex) == FriendStatus.FavouritePendingFriendRequest) {
            return new PendingFriendRequest(memberId);
        }

        return new Stranger(memberId);
    }

    /**
     * A logged-in user whose email is unverified still counts as a guest.
     */
    private static boolean isGuest() {
        return T101Application.getInstance().isEmailUnverified() ||
                !T101Application.getInstance().isLoggedIn();

    }

}
