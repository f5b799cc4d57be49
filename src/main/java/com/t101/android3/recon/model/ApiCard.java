package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment card type as a numeric id and a name.
 */
public class ApiCard implements Parcelable {

  public int Id;
  public String Name;

  public ApiCard() {
  }

  private ApiCard(Parcel in) {
    this();
    Id = in.readInt();
    Name = in.readString();
  }

  public static final Creator<ApiCard> CREATOR = new Creator<ApiCard>() {
    @Override
    public ApiCard createFromParcel(Parcel in) {
      return new ApiCard(in);
    }

    @Override
    public ApiCard[] newArray(int size) {
      return new ApiCard[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Id);
    dest.writeString(Name);
  }
}
