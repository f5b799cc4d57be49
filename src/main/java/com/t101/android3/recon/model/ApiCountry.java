/*
 * Country record with a numeric id, a name and an ISO code, passed between components as a Parcel.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiCountry implements Parcelable {

  public int Id;
  public String Name;
  public String Iso;

  public ApiCountry() {
  }

  /**
   * Reads Id, Name, Iso in the same order writeToParcel writes them, so the three must be changed
   * together on both sides.
   */
  private ApiCountry(Parcel in) {
    this();
    Id = in.readInt();
    Name = in.readString();
    Iso = in.readString();
  }

  public static final Creator<ApiCountry> CREATOR = new Creator<ApiCountry>() {
    @Override
    public ApiCountry createFromParcel(Parcel in) {
      return new ApiCountry(in);
    }

    @Override
    public ApiCountry[] newArray(int size) {
      return new ApiCountry[size];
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
    dest.writeString(Iso);
  }
}
