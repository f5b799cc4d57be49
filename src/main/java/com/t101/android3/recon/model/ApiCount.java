/*
 * Wraps a single integer count so it can be passed as a Parcel; writeToParcel and the private
 * Parcel constructor move only that one int.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiCount implements Parcelable {
  public int Count;

  private ApiCount(Parcel in) {
    Count = in.readInt();
  }

  public static final Creator<ApiCount> CREATOR = new Creator<ApiCount>() {

    @Override
    public ApiCount createFromParcel(Parcel in) {
      return new ApiCount(in);
    }

    @Override
    public ApiCount[] newArray(int size) {
      return new ApiCount[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Count);
  }
}
