/*
 * Holds one profile entry as a serializable record of public fields that callers read and set
 * directly. Two entries count as equal when their Id values match, whatever the other fields hold.
 */
package com.t101.android3.recon.model;

import java.util.Date;

public class ApiProfileListItem implements java.io.Serializable {
    public int Age;
    public Boolean AllowCruise;
    public Boolean BlmPromotion;
    public String BodyType;
    public Boolean Cruised;
    public int Distance;
    public String Ethnicity;
    public Boolean Friend;
    public int FriendFavouriteStatus;
    public int Id;
    public Boolean IsFriendRequest = false;
    public Boolean IsNew;
    public Boolean IsVisible;
    public Boolean IsVisitor;
    public int Level;
    public String Name;
    public Boolean Online;
    public Boolean Promotion;
    public String Role;
    public Boolean Visited;
    public ApiProfileImage Image;
    public Date Timestamp;
    public ApiProfileImage[] Thumbnails;
    public String Introduction;

    /**
     * Compares by Id only, so a refreshed copy of the same profile with a changed Name or Distance
     * still equals the older one. Null and objects of other types give false.
     */
    public boolean equals(Object o)
    {
        if(!(o instanceof ApiProfileListItem)) return false;
        return this.Id == ((ApiProfileListItem)o).Id;
    }
}
