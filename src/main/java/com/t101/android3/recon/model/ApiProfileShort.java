/*
 * Builds a compact profile record from either of two list-item types, copying the fields they
 * share and setting ContentUrl to an empty string. The static FRIEND_FAVOURITE_STATUS values name
 * the codes held in FriendFavouriteStatus.
 */
package com.t101.android3.recon.model;

import com.t101.android3.recon.model.viewObjects.MemberListItem;

import java.util.Date;

public class ApiProfileShort implements java.io.Serializable {
    /**
     * Codes 0 to 3 for FriendFavouriteStatus; they are static but not final, so they can be
     * reassigned.
     */
    public static int FRIEND_FAVOURITE_STATUS_NONE = 0;
    public static int FRIEND_FAVOURITE_STATUS_FAVOURITE = 1;
    public static int FRIEND_FAVOURITE_STATUS_PENDING_REQUEST = 2;
    public static int FRIEND_FAVOURITE_STATUS_FRIEND = 3;

    public int ProfileId;
    public ApiProfileImage Image;
    public String Name;
    public String ContentUrl;
    public int Level;
    public Date Timestamp;
    public int FriendFavouriteStatus;

    /**
     * Assigns the source item's Image reference rather than building a new image, so later edits
     * to that image show through both objects.
     */
    public ApiProfileShort(ApiProfileListItem listItem)
    {
        this();
        Image = listItem.Image;
        FriendFavouriteStatus = listItem.FriendFavouriteStatus;
        Name = listItem.Name;
        ProfileId = listItem.Id;
        ContentUrl = "";
        Timestamp = listItem.Timestamp;
        Level = listItem.Level;
    }

    public ApiProfileShort(MemberListItem listItem)
    {
        this();
        // MemberListItem supplies only a thumbnail URL, so a fresh image object is created holding
        // just that URL.
        Image = new ApiProfileImage();
        Image.ThumbnailUrl = listItem.getThumbnailUrl();
        FriendFavouriteStatus = listItem.getRelationshipStatus();
        Name = listItem.getName();
        ProfileId = listItem.getId();
        ContentUrl = "";
        Timestamp = listItem.getTimestamp();
        Level = listItem.getLevel();
    }

    public ApiProfileShort(){}
}
