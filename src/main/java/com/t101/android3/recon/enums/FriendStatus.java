/*
 * Holds the friendship states a profile can be in, coded 0 to 3, with a linear lookup by code.
 */
package com.t101.android3.recon.enums;

public enum FriendStatus {
    None (0),
    Favourite (1),
    FavouritePendingFriendRequest (2),
    Friend (3),
    ;

    private int code;

    FriendStatus(int code) {
        this.code = code;
    }

    public static FriendStatus getFromCode(int code)
    {
        for (FriendStatus status: values()
             ) {
            if (status.code == code) {
                return status;
            }
        }

        // A code above 3 or below 0 returns null rather than None.
        return null;
    }

    public int getCode()
    {
        return this.code;
    }
}
