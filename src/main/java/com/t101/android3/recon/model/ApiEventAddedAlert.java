/*
 * Alert that a new event was added, with its title, place, introduction, author, image,
 * sponsorship details and start and end times. Gson annotations give the JSON names, and the whole
 * alert can be copied through a Parcel. Field order in writeToParcel and in the Parcel constructor
 * must stay identical, or every later field reads the wrong bytes.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class ApiEventAddedAlert implements Parcelable {

  @SerializedName("ImageGuid")
  public UUID imageGuid;

  @SerializedName("Title")
  public String title;

  @SerializedName("City")
  public String city;

  @SerializedName("Country")
  public String country;

  @SerializedName("Introduction")
  public String introduction;

  @SerializedName("EventId")
  public int eventId;

  @SerializedName("Attending")
  public boolean attending;

  @SerializedName("Author")
  public String author;

  @SerializedName("ContentUrl")
  public String contentUrl;

  @SerializedName("Image")
  public ApiEventPhoto image;

  @SerializedName("IsSponsored")
  public boolean isSponsored;

  @SerializedName("SponsorThumbnailUrl")
  public String sponsorThumbnailUrl;

  @SerializedName("StartTime")
  public Date startTime;

  @SerializedName("EndTime")
  public Date endTime;

  /**
   * Read order must match writeToParcel: image, title, city, country, introduction, eventId,
   * attending, author, contentUrl, isSponsored, sponsorThumbnailUrl, imageGuid, startTime,
   * endTime. Booleans travel as single bytes.
   */
  protected ApiEventAddedAlert(Parcel in) {
    // readParcelable needs the class loader of ApiEventPhoto to rebuild the image from the class
    // name that writeParcelable recorded.
    image = in.readParcelable(ApiEventPhoto.class.getClassLoader());
    title = in.readString();
    city = in.readString();
    country = in.readString();
    introduction = in.readString();
    eventId = in.readInt();
    attending = in.readByte() != 0;
    author = in.readString();
    contentUrl = in.readString();
    isSponsored = in.readByte() != 0;
    sponsorThumbnailUrl = in.readString();
    imageGuid = (UUID) in.readSerializable();
    // Dates go through Java serialization, which also lets a null start or end time come back as
    // null.
    startTime = (Date) in.readSerializable();
    endTime = (Date) in.readSerializable();
  }

  public ApiEventAddedAlert() {
  }

  public static final Creator<ApiEventAddedAlert> CREATOR = new Creator<ApiEventAddedAlert>() {
    @Override
    public ApiEventAddedAlert createFromParcel(Parcel in) {
      return new ApiEventAddedAlert(in);
    }

    @Override
    public ApiEventAddedAlert[] newArray(int size) {
      return new ApiEventAddedAlert[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable stores the class name with the image; a null image is written as null and
    // read back as null.
    dest.writeParcelable(image, flags);
    dest.writeString(title);
    dest.writeString(city);
    dest.writeString(country);
    dest.writeString(introduction);
    dest.writeInt(eventId);
    // true becomes 1 and false becomes 0; the reader treats any non-zero byte as true.
    dest.writeByte((byte) (attending ? 1 : 0));
    dest.writeString(author);
    dest.writeString(contentUrl);
    dest.writeByte((byte) (isSponsored ? 1 : 0));
    dest.writeString(sponsorThumbnailUrl);
    dest.writeSerializable(imageGuid);
    dest.writeSerializable(startTime);
    dest.writeSerializable(endTime);
  }
}
