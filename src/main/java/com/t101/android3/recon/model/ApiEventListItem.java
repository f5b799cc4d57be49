/*
 * Summary of an event for lists: id, name, location, thumbnail, and start and end dates. It is
 * built from JSON, from a calendar item or from a short event, and can be passed through a Parcel.
 * Equality depends only on Id, so two items with the same id match even when their other details
 * differ.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ApiEventListItem implements Parcelable {

  public int Id;
  public String Name;
  public String Location;
  public ApiEventPhoto Thumbnail;
  public ApiDateTime StartDate;
  public ApiDateTime EndDate;

  public ApiEventListItem() {
  }

  protected ApiEventListItem(Parcel in) {
    Id = in.readInt();
    // Parcel order is Id, Thumbnail, Name, Location, StartDate, EndDate, not the field declaration
    // order, and must match writeToParcel and the reads ApiEvent performs after it.
    Thumbnail = in.readParcelable(ApiEventPhoto.class.getClassLoader());
    Name = in.readString();
    Location = in.readString();
    StartDate = in.readParcelable(ApiDateTime.class.getClassLoader());
    EndDate = in.readParcelable(ApiDateTime.class.getClassLoader());
  }

  public ApiEventListItem(int id) {
    this.Id = id;
  }

  public ApiEventListItem(ApiCalendarItem apiCalendarItem) {
    this.Id = apiCalendarItem.Id;
    // The thumbnail is a new photo filled with the calendar item's image GUID and tagged with the
    // same event id.
    this.Thumbnail = new ApiEventPhoto();
    this.Thumbnail.ImageGuid = apiCalendarItem.ImageGuid;
    this.Thumbnail.EventId = apiCalendarItem.Id;
    this.Name = apiCalendarItem.Name;
    this.Location = apiCalendarItem.Location;
    this.StartDate = apiCalendarItem.StartDate;
    this.EndDate = apiCalendarItem.EndDate;
  }

  public ApiEventListItem(ApiEventShort event) {
    this.Id = event.EventId;
    this.Thumbnail = new ApiEventPhoto();
    this.Thumbnail.EventId = event.EventId;

    // Without an image GUID the thumbnail keeps a null ImageGuid, which ApiEventPhoto treats as
    // needing a placeholder.
    if (event.Image != null && event.Image.ImageGuid != null) {
      this.Thumbnail.ImageGuid = event.Image.ImageGuid;
    }

    // Location and EndDate are not set by this constructor and stay null.
    this.Name = event.Name;
    this.StartDate = new ApiDateTime(event.StartDateTime);
  }

  public static final Creator<ApiEventListItem> CREATOR = new Creator<ApiEventListItem>() {
    @Override
    public ApiEventListItem createFromParcel(Parcel in) {
      return new ApiEventListItem(in);
    }

    @Override
    public ApiEventListItem[] newArray(int size) {
      return new ApiEventListItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof ApiEventListItem)) {
      return false;
    }

    ApiEventListItem that = (ApiEventListItem) obj;

    return this.Id == that.Id;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Id);
    dest.writeParcelable(Thumbnail, flags);
    dest.writeString(Name);
    dest.writeString(Location);
    dest.writeParcelable(StartDate, flags);
    dest.writeParcelable(EndDate, flags);
  }
}
