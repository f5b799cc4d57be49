/*
 * Holds a member profile in public fields and derives display text and state from them. The
 * calendar and title helpers build localized strings through the application's resources, so
 * T101Application must already be initialized. getPrimaryImage finds and caches the image whose Id
 * matches PrimaryImageId. The relationship methods convert between three booleans and a single
 * FriendStatus code.
 */
package com.t101.android3.recon.model;

import android.content.res.Resources;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.FriendStatus;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class ApiProfile implements Serializable {
    public int Id;

    public String Name;
    public String Location;
    public int Age;
    public String Ethnicity;
    public String Hair;
    public String Height;
    public String BodyType;
    public String BodyHair;
    public boolean Online;
    public String Role;
    public String SafeSex;
    public int EventCount;
    public int Level;
    public String Interest;
    public String Introduction;

    public String AboutMe;
    public String SpecificLocation;
    public List<ApiProfileImage> ProfileImages;
		public List<ApiInterest> InterestList;
    public String PrimaryImageId;
    public boolean Blocked;
    public boolean Cruised;
    public boolean Promotion;
    public boolean BlockedByMember;
    public boolean Favourite;
    public boolean FriendRequestPending;
    public boolean Friend;
    public int TravelPlanCount;
    public boolean BlmPromotion;
    public ApiTravelPlanListItem CurrentTravelPlan;
    public ApiCalendarItem CurrentCalendarItem;
    public int Distance;

    public List<ApiGallery> ProfileGalleries;
    /**
     * Cache for getPrimaryImage; once set, it is returned even if PrimaryImageId or ProfileImages
     * change later.
     */
    private ApiProfileImage _primaryImage;

    /**
     * Returns an empty string when there is no current calendar item, even if EventCount or
     * TravelPlanCount is positive. It also returns an empty string when both counts are zero.
     */
    public String getCalendarDesc() {
        if(!hasCalenderItem()){
            return "";
        }

        final Resources res = T101Application.getInstance().getResources();

        final String events;
        final String travelPlans;

        String toReturn = "";

        // With EventCount 2 and TravelPlanCount 1, this joins the events plural for 2 and the
        // travel-plan plural for 1, with the localized And string between them.
        if (EventCount > 0 && TravelPlanCount > 0) {
            events = res.getQuantityString(R.plurals.numberOfEvents,EventCount,EventCount);
            travelPlans=res.getQuantityString(R.plurals.numberOfTravelPlans,TravelPlanCount,TravelPlanCount);
            toReturn = events + " " + res.getString(R.string.And) + " " + travelPlans;
        } else if (EventCount > 0) {
            toReturn = res.getQuantityString(R.plurals.numberOfEvents,EventCount,EventCount);
        } else if (TravelPlanCount > 0) {
            toReturn = res.getQuantityString(R.plurals.numberOfTravelPlans,TravelPlanCount,TravelPlanCount);
        }

        return toReturn;
    }

    /**
     * Chooses between two title resources depending on T101Application.isUnrestricted().
     */
    public String getCalendarTitle(){

        int calendarTitleResId = T101Application.isUnrestricted()
                ? R.string.CalendarTitle
                : R.string.TravelCalendar;

        return T101Application.getInstance().getResources().getString(calendarTitleResId);
    }

    /**
     * @return The Primary Image of this profile
     */
    public ApiProfileImage getPrimaryImage() {
        // A null id logs an error and returns null; an empty id skips the lookup and returns
        // whatever is cached, normally null.
        if (PrimaryImageId == null) {
            DebugHelper.logError("Primary Image Id supplied is null");
            return null;
        } else if (_primaryImage == null && !PrimaryImageId.isEmpty()) {
            // UUID.fromString throws IllegalArgumentException for a malformed id, and
            // ProfileImages must be non-null here. When no image matches, nothing is cached and
            // the next call scans again.
            UUID primaryImageId = UUID.fromString(PrimaryImageId);
            for (ApiProfileImage apiImage : ProfileImages) {
                if (apiImage.Id.equals(primaryImageId)) {
                    _primaryImage = apiImage;
                    break;
                }
            }
        }
        return _primaryImage;
    }

    public String getTravelPeriod() {
        if (CurrentTravelPlan == null) {
            return "";
        }
        // The travel plan needs both dates set, since each one is converted with toSystemDate
        // before formatting.
        return DateHelper.formatUtilDateRange(CurrentTravelPlan.fromDate.toSystemDate(), CurrentTravelPlan.toDate.toSystemDate());
    }

    public boolean hasCalenderItem() {
        return CurrentCalendarItem != null;
    }

    public boolean isInPromo() {
        return Promotion || BlmPromotion;
    }

    public boolean isTravelling() {
        return CurrentTravelPlan != null;
    }

    /**
     * Flags are checked in order of precedence: Friend wins over a pending request, which wins
     * over Favourite, so Friend true with Favourite false still reports Friend.
     */
    public int getRelationshipStatus() {
        FriendStatus fs;
        if (Friend) {
            fs = FriendStatus.Friend;
        } else if (FriendRequestPending) {
            fs = FriendStatus.FavouritePendingFriendRequest;
        } else if (Favourite) {
            fs = FriendStatus.Favourite;
        } else {
            fs = FriendStatus.None;
        }
        return fs.getCode();
    }

    /**
     * The Friend and pending-request statuses also set Favourite, so each status comes back
     * unchanged from getRelationshipStatus; any unrecognised code clears all three flags.
     */
    public void setRelationshipStatus(int status) {
        if (status == FriendStatus.Friend.getCode()) {
            Friend = true;
            Favourite = true;
            FriendRequestPending = false;
        } else if (status == FriendStatus.FavouritePendingFriendRequest.getCode()) {
            FriendRequestPending = true;
            Friend = false;
            Favourite = true;
        } else if (status == FriendStatus.Favourite.getCode()) {
            Favourite = true;
            Friend = false;
            FriendRequestPending = false;
        } else {
            Friend = false;
            FriendRequestPending = false;
            Favourite = false;
        }
    }

    public RelationshipParameters toRelationshipParameters() {
        return RelationshipParameters.create(this);
    }
}
