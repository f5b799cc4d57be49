/*
 * Wraps a page of profiles as newsfeed cruise alerts and copies the refresh and end-of-list flags
 * it is given.
 */
package com.t101.android3.recon.model;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedCruiseList {

  public boolean endOfList;
  public boolean fullRefresh;
  public List<ApiNewsfeedAlert> alerts;

  /**
   * Turns each profile, in input order, into one alert with TotalCruises set to 1 and a single
   * cruiser built from the profile's id, status, image and name. The alert takes the profile's
   * Timestamp. An empty array gives an empty list.
   */
  public NewsfeedCruiseList(ApiProfileListItem[] profiles, boolean refresh, boolean end) {
    fullRefresh = refresh;
    endOfList = end;
    alerts = new ArrayList<>();
    for (int i = 0; i < profiles.length; i++) {
      ApiNewsfeedAlert currentAlert = new ApiNewsfeedAlert();
      ApiProfileListItem currentProfile = profiles[i];
      currentAlert.timeStamp = currentProfile.Timestamp;
      currentAlert.Cruise = new ApiCruiseAlert();
      currentAlert.Cruise.CruisedBy = new ArrayList<>();
      currentAlert.Cruise.TotalCruises = 1;
      ApiProfileShort profileShort = new ApiProfileShort();
      profileShort.ProfileId = currentProfile.Id;
      profileShort.FriendFavouriteStatus = currentProfile.FriendFavouriteStatus;
      profileShort.Image = currentProfile.Image;
      profileShort.Name = currentProfile.Name;
      currentAlert.Cruise.CruisedBy.add(profileShort);
      alerts.add(currentAlert);
    }
  }

}
