/*
 * Describes a device for notifications: its type, identifier and token, a switch for each kind of
 * notification, and an installation UUID, passed through a Parcel. The writer and the reader must
 * keep the same field order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.enums.DeviceType;

import java.util.UUID;

public class ApiDeviceToken implements Parcelable {

  public DeviceType DeviceType_2;
  public String DeviceIdentifier;
  public String DeviceToken;
  /**
   * Boxed Booleans, so each switch can also be unset (null); readValue and writeValue keep that
   * null across a Parcel.
   */
  public Boolean ReceiveCruiseNotifications;
  public Boolean ReceiveMessageNotifications;
  public Boolean ReceiveFriendRequestNotifications;
  public Boolean DisplayMemberNameInNotifications;
  public UUID InstallationId;

  public ApiDeviceToken() {

  }

  protected ApiDeviceToken(Parcel in) {
    int tmpDeviceType = in.readInt();
    // The enum travels as its ordinal, with -1 for null, so reordering the DeviceType constants
    // changes what parceled values mean; for example, ordinal 1 reads back as whichever constant
    // is second.
    DeviceType_2 = tmpDeviceType == -1 ? null : DeviceType.values()[tmpDeviceType];
    DeviceIdentifier = in.readString();
    DeviceToken = in.readString();
    ReceiveCruiseNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
    ReceiveMessageNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
    ReceiveFriendRequestNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
    DisplayMemberNameInNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
    InstallationId = (UUID) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(DeviceType_2 == null ? -1 : DeviceType_2.ordinal());
    dest.writeString(DeviceIdentifier);
    dest.writeString(DeviceToken);
    dest.writeValue(ReceiveCruiseNotifications);
    dest.writeValue(ReceiveMessageNotifications);
    dest.writeValue(ReceiveFriendRequestNotifications);
    dest.writeValue(DisplayMemberNameInNotifications);
    // writeSerializable accepts null, so a missing installation id reads back as null.
    dest.writeSerializable(InstallationId);
  }

  public static final Creator<ApiDeviceToken> CREATOR = new Creator<ApiDeviceToken>() {
    @Override
    public ApiDeviceToken createFromParcel(Parcel in) {
      return new ApiDeviceToken(in);
    }

    @Override
    public ApiDeviceToken[] newArray(int size) {
      return new ApiDeviceToken[size];
    }
  };
}
