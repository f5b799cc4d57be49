/*
 * Full event detail that extends the list item with description, synopsis, links and attendance,
 * and parcels them after the list-item fields.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiEvent extends ApiEventListItem {

  @SerializedName("Description")
  public String description;

  @SerializedName("Synopsis")
  public String synopsis;

  @SerializedName("Links")
  public List<ApiLink> links;

  @SerializedName("Attending")
  public Boolean attending;

  /**
   * Read order list-item fields, description, synopsis, links, attending must match writeToParcel;
   * links are read with ApiLink.CREATOR.
   */
  protected ApiEvent(Parcel in) {
    super(in);
    description = in.readString();
    synopsis = in.readString();
    links = in.createTypedArrayList(ApiLink.CREATOR);
    attending = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  public static final Creator<ApiEvent> CREATOR = new Creator<ApiEvent>() {
    @Override
    public ApiEvent createFromParcel(Parcel in) {
      return new ApiEvent(in);
    }

    @Override
    public ApiEvent[] newArray(int size) {
      return new ApiEvent[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent fields go first because the Parcel constructor calls super(in) before reading the
    // rest.
    super.writeToParcel(dest, flags);
    dest.writeString(description);
    dest.writeString(synopsis);
    // writeTypedList writes each ApiLink without its class name, which is why the reader needs
    // ApiLink.CREATOR; a null list comes back as null.
    dest.writeTypedList(links);
    dest.writeValue(attending);
  }
}
