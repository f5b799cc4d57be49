/*
 * Holds the device's push, sound, email-notification and GPS preferences as twelve public flags.
 * isAllNotificationsOff sums up three push flags. toApiDeviceToken copies four flags, along with
 * the device type, registration id and installation id from the application singleton, into an
 * ApiDeviceToken. The Parcelable methods move all twelve flags as single bytes in one fixed order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.T101Application;

public class DeviceSettings implements Parcelable {
    public boolean isNameOnNotifications;
    public boolean isNotifyOnCruises;
    public boolean isNotifyOnFriendRequests;
    public boolean isNotifyOnMessages;
    public boolean isPlaySoundInApp;
    public boolean isPlaySoundOnNotification;
    public boolean isVibrateOnNotification;
    public boolean isEmailNotifyOnCruises;
    public boolean isEmailNotifyOnFriendAttending;
    public boolean isEmailNotifyOnFriendRequests;
    public boolean isEmailNotifyOnMessages;
    public boolean isUseGps;


    public DeviceSettings() {
    }

    /**
     * True only when the message, cruise and friend-request push flags are all false. Sound,
     * vibrate, name and email flags are ignored, so settings with only email alerts on still count
     * as all off.
     */
    public boolean isAllNotificationsOff() {
        return !(this.isNotifyOnMessages
                || this.isNotifyOnCruises
                || this.isNotifyOnFriendRequests);
    }

    /**
     * The registration id fills both DeviceToken and DeviceIdentifier. The other eight flags (the
     * sound, vibrate, in-app sound, four email and GPS flags) are not copied into the token.
     */
    public ApiDeviceToken toApiDeviceToken() {
        ApiDeviceToken token = new ApiDeviceToken();

        T101Application app = T101Application.getInstance();
        token.DeviceType_2 = T101Application.getDeviceType();
        token.DeviceToken = app.getRegistrationId();
        token.DeviceIdentifier = app.getRegistrationId();

        token.DisplayMemberNameInNotifications = this.isNameOnNotifications;
        token.ReceiveCruiseNotifications       = this.isNotifyOnCruises;
        token.ReceiveMessageNotifications      = this.isNotifyOnMessages;
        token.ReceiveFriendRequestNotifications= this.isNotifyOnFriendRequests;
        token.InstallationId = app.getInstallationId();
        return token;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. It differs from the field
        // declaration order, so when adding a flag, change both methods together at the same
        // position.
        dest.writeByte(this.isNotifyOnMessages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotifyOnFriendRequests ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotifyOnCruises ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlaySoundOnNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVibrateOnNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNameOnNotifications ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmailNotifyOnMessages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmailNotifyOnFriendRequests ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmailNotifyOnCruises ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmailNotifyOnFriendAttending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlaySoundInApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUseGps ? (byte) 1 : (byte) 0);
    }

    protected DeviceSettings(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.isNotifyOnMessages = in.readByte() != 0;
        this.isNotifyOnFriendRequests = in.readByte() != 0;
        this.isNotifyOnCruises = in.readByte() != 0;
        this.isPlaySoundOnNotification = in.readByte() != 0;
        this.isVibrateOnNotification = in.readByte() != 0;
        this.isNameOnNotifications = in.readByte() != 0;
        this.isEmailNotifyOnMessages = in.readByte() != 0;
        this.isEmailNotifyOnFriendRequests = in.readByte() != 0;
        this.isEmailNotifyOnCruises = in.readByte() != 0;
        this.isEmailNotifyOnFriendAttending = in.readByte() != 0;
        this.isPlaySoundInApp = in.readByte() != 0;
        this.isUseGps = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeviceSettings> CREATOR = new Parcelable.Creator<DeviceSettings>() {
        @Override
        public DeviceSettings createFromParcel(Parcel source) {
            return new DeviceSettings(source);
        }

        @Override
        public DeviceSettings[] newArray(int size) {
            return new DeviceSettings[size];
        }
    };
}
