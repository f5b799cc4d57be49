/*
 * Holds eleven on/off privacy and notification flags for a member, exchanged as JSON through Gson
 * and passed between Android components as a Parcel. Each flag has one getter and one setter, and
 * they read or write only that flag on this object. The parcel constructor and writeToParcel must
 * handle the flags in the same order, because the Parcel stores bare bytes with no names.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiPrivacySettings implements Parcelable {

    /**
     * Android reads this static field by name to recreate settings from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ApiPrivacySettings> CREATOR = new Creator<ApiPrivacySettings>() {
        @Override
        public ApiPrivacySettings createFromParcel(Parcel in) {
            return new ApiPrivacySettings(in);
        }

        @Override
        public ApiPrivacySettings[] newArray(int size) {
            return new ApiPrivacySettings[size];
        }
    };
    /**
     * Gson maps each flag to the key in its annotation, not to the field name, so renaming a Java
     * field leaves the JSON unchanged while editing an annotation changes it. A key missing from
     * the JSON leaves that flag false.
     */
    @SerializedName("IsVisible")
    private boolean isVisible;
    @SerializedName("AppearInLastVisited")
    private boolean isAppearInLastVisited;
    @SerializedName("AppearInTop100")
    private boolean isAppearInTop100;
    @SerializedName("AllowMessageNotification")
    private boolean isAllowMessageNotification;
    @SerializedName("AllowEmailCruiseNotification")
    private boolean isAllowEmailCruiseNotification;
    @SerializedName("AllowEmailFriendRequestNotification")
    private boolean isAllowEmailFriendRequestNotification;
    @SerializedName("AllowEmailFriendEventNotification")
    private boolean isAllowEmailFriendEventNotification;
    @SerializedName("AllowOffers")
    private boolean isAllowOffers;
    @SerializedName("IsProfilePublic")
    private boolean isProfilePublic;
    @SerializedName("AllowGmfaMessages")
    private boolean isAllowGmfaMessages;
    @SerializedName("AllowTargetedAdvertising")
    private boolean isAllowTargetedAdvertising;

    /**
     * Starts with every flag false.
     */
    public ApiPrivacySettings() {
    }

    /**
     * Reads eleven bytes, one per flag, in the order writeToParcel writes them; any nonzero byte
     * means true.
     */
    protected ApiPrivacySettings(Parcel in) {
        isVisible = in.readByte() != 0;
        isAppearInLastVisited = in.readByte() != 0;
        isAppearInTop100 = in.readByte() != 0;
        isAllowMessageNotification = in.readByte() != 0;
        isAllowEmailCruiseNotification = in.readByte() != 0;
        isAllowEmailFriendRequestNotification = in.readByte() != 0;
        isAllowEmailFriendEventNotification = in.readByte() != 0;
        isAllowOffers = in.readByte() != 0;
        isProfilePublic = in.readByte() != 0;
        isAllowGmfaMessages = in.readByte() != 0;
        isAllowTargetedAdvertising = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored flag unchanged; each shares its field's name, which Java allows
     * because fields and methods have separate namespaces.
     */
    public boolean isAllowEmailCruiseNotification() {
        return isAllowEmailCruiseNotification;
    }

    public boolean isAllowEmailFriendEventNotification() {
        return isAllowEmailFriendEventNotification;
    }

    public boolean isAllowEmailFriendRequestNotification() {
        return isAllowEmailFriendRequestNotification;
    }

    public boolean isAllowGmfaMessages() {
        return isAllowGmfaMessages;
    }

    public boolean isAllowMessageNotification() {
        return isAllowMessageNotification;
    }

    public boolean isAllowOffers() {
        return isAllowOffers;
    }

    public boolean isAllowTargetedAdvertising() {
        return isAllowTargetedAdvertising;
    }

    public boolean isAppearInLastVisited() {
        return isAppearInLastVisited;
    }

    public boolean isAppearInTop100() {
        return isAppearInTop100;
    }

    public boolean isProfilePublic() {
        return isProfilePublic;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Setters store the value and do nothing else; no flag depends on another, so any combination
     * is accepted.
     */
    public void setAllowEmailCruiseNotification(boolean allowEmailCruiseNotification) {
        isAllowEmailCruiseNotification = allowEmailCruiseNotification;
    }

    public void setAllowEmailFriendEventNotification(boolean allowEmailFriendEventNotification) {
        isAllowEmailFriendEventNotification = allowEmailFriendEventNotification;
    }

    public void setAllowEmailFriendRequestNotification(boolean allowEmailFriendRequestNotification) {
        isAllowEmailFriendRequestNotification = allowEmailFriendRequestNotification;
    }

    public void setAllowGmfaMessages(boolean allowGmfaMessages) {
        isAllowGmfaMessages = allowGmfaMessages;
    }

    public void setAllowMessageNotification(boolean allowMessageNotification) {
        isAllowMessageNotification = allowMessageNotification;
    }

    public void setAllowOffers(boolean allowOffers) {
        isAllowOffers = allowOffers;
    }

    public void setAllowTargetedAdvertising(boolean allowTargetedAdvertising) {
        isAllowTargetedAdvertising = allowTargetedAdvertising;
    }

    public void setAppearInLastVisited(boolean appearInLastVisited) {
        isAppearInLastVisited = appearInLastVisited;
    }

    public void setAppearInTop100(boolean appearInTop100) {
        isAppearInTop100 = appearInTop100;
    }

    public void setProfilePublic(boolean profilePublic) {
        isProfilePublic = profilePublic;
    }

    /**
     * setVisible changes only isVisible; isProfilePublic is a separate flag and keeps its value.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Writes each flag as byte 1 or 0; a new flag must be added here and in the parcel constructor
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (isAppearInLastVisited ? 1 : 0));
        dest.writeByte((byte) (isAppearInTop100 ? 1 : 0));
        dest.writeByte((byte) (isAllowMessageNotification ? 1 : 0));
        dest.writeByte((byte) (isAllowEmailCruiseNotification ? 1 : 0));
        dest.writeByte((byte) (isAllowEmailFriendRequestNotification ? 1 : 0));
        dest.writeByte((byte) (isAllowEmailFriendEventNotification ? 1 : 0));
        dest.writeByte((byte) (isAllowOffers ? 1 : 0));
        dest.writeByte((byte) (isProfilePublic ? 1 : 0));
        dest.writeByte((byte) (isAllowGmfaMessages ? 1 : 0));
        dest.writeByte((byte) (isAllowTargetedAdvertising ? 1 : 0));
    }
}
