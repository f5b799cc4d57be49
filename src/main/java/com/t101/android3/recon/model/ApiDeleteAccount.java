/*
 * Request body for deleting an account: profile id, free-text feedback, a reason code from the
 * constants below, and the password. It has Gson names and a Parcel form that is written and read
 * in that same order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiDeleteAccount implements Parcelable {

  /**
   * Reason codes for the reason field; the values are not contiguous, so store the constant itself
   * rather than a position in a list.
   */
  public static final int OTHER = 0;
  public static final int MET_SOMEONE = 1;
  public static final int NEED_A_BREAK = 2;
  public static final int NOT_INTO_IT = 3;
  public static final int NO_GUYS = 6;
  public static final int TECH_ISSUES = 10;
  public static final int USER_ISSUES = 11;

  public ApiDeleteAccount() {
  }

  protected ApiDeleteAccount(Parcel in) {
    profileId = in.readInt();
    feedback = in.readString();
    reason = in.readInt();
    password = in.readString();
  }

  public static final Creator<ApiDeleteAccount> CREATOR = new Creator<ApiDeleteAccount>() {
    @Override
    public ApiDeleteAccount createFromParcel(Parcel in) {
      return new ApiDeleteAccount(in);
    }

    @Override
    public ApiDeleteAccount[] newArray(int size) {
      return new ApiDeleteAccount[size];
    }
  };

  @SerializedName("ProfileId")
  public int profileId;

  /**
   * Starts non-null, so a request built without feedback still carries a string.
   */
  @SerializedName("Feedback")
  public String feedback = "";

  @SerializedName("Reason")
  public int reason;

  @SerializedName("Password")
  public String password;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(profileId);
    dest.writeString(feedback);
    dest.writeInt(reason);
    dest.writeString(password);
  }

  public @interface deleteReason {
  }
}
