/*
 * Carries the per-user app settings sent by the server: an advertising date of birth, advert
 * timing, several URLs, three lists of advert networks, and popup and re-permission flags. Gson
 * fills it from JSON, and it moves between components as a Parcelable. The Parcel constructor and
 * writeToParcel mirror each other field by field, with each boolean carried as one byte. The
 * banner and logout getters replace a null array with a stored empty one, so callers can loop over
 * the result without a null check.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiUserAppSettings implements Parcelable {
    @SerializedName(value = "AdvertisingDateOfBirth")
    public ApiDateOfBirth advertisingDateOfBirth;

    @SerializedName(value = "MinutesBetweenAdverts")
    public int minutesBetweenAdverts;

    @SerializedName(value = "WadUrl")
    public String wadUrl;

    @SerializedName(value = "BlmUrl")
    public String blmUrl;

    @SerializedName(value = "BannerAdvertNetworks")
    public ApiAdvertNetwork[] bannerAdvertNetworks;

    @SerializedName(value = "InterstitialAdvertNetworks")
    public ApiAdvertNetwork[] interstitialAdvertNetworks;

    @SerializedName(value = "LogoutAdvertNetworks")
    public ApiAdvertNetwork[] logoutAdvertNetworks;

    /**
     * Whether the multiple interest pop-up should be shown
     */
    @SerializedName("ShowMultipleInterestPopup")
    public boolean isShowMultipleInterestPopup;

    @SerializedName(value = "IsRePermissionNeeded")
    public boolean isRePermissionNeeded;
    @SerializedName(value = "RePermissioningActionUrl")
    public String rePermissionActionUrl;
    @SerializedName(value = "RePermissioningActionDoneUrl")
    public String rePermissionActionDoneUrl;
    @SerializedName(value = "RePermissioningActionDeletedUrl")
    public String rePermissionActionDeletedUrl;


    @SerializedName("PublicProfileUrl")
    public String publicProfileUrl;


    /**
     * Reads in the same order writeToParcel writes. When adding a field, insert its read and its
     * write at the same position in both methods, or every later field is misread.
     */
    protected ApiUserAppSettings(Parcel in) {
        this.advertisingDateOfBirth = in.readParcelable(ApiDateOfBirth.class.getClassLoader());
        this.minutesBetweenAdverts = in.readInt();
        this.wadUrl = in.readString();
        this.blmUrl = in.readString();
        // createTypedArray returns null when a null array was written, so these fields can still
        // be null after unparcelling.
        this.bannerAdvertNetworks = in.createTypedArray(ApiAdvertNetwork.CREATOR);
        this.interstitialAdvertNetworks = in.createTypedArray(ApiAdvertNetwork.CREATOR);
        this.logoutAdvertNetworks = in.createTypedArray(ApiAdvertNetwork.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.isShowMultipleInterestPopup = in.readByte() != 0;
        this.isRePermissionNeeded = in.readByte() != 0;
        this.rePermissionActionUrl = in.readString();
        this.rePermissionActionDoneUrl = in.readString();
        this.rePermissionActionDeletedUrl = in.readString();
        this.publicProfileUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.advertisingDateOfBirth, flags);
        dest.writeInt(this.minutesBetweenAdverts);
        dest.writeString(this.wadUrl);
        dest.writeString(this.blmUrl);
        // writeTypedArray records a null array as null, so a missing network list stays null after
        // the round trip.
        dest.writeTypedArray(this.bannerAdvertNetworks, flags);
        dest.writeTypedArray(this.interstitialAdvertNetworks, flags);
        dest.writeTypedArray(this.logoutAdvertNetworks, flags);
        dest.writeByte(isShowMultipleInterestPopup ? (byte) 1 : 0);
        dest.writeByte(isRePermissionNeeded ? (byte) 1 : 0);
        dest.writeString(this.rePermissionActionUrl);
        dest.writeString(this.rePermissionActionDoneUrl);
        dest.writeString(this.rePermissionActionDeletedUrl);
        dest.writeString(this.publicProfileUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores an empty array in the field when it is null, for example when the key was missing
     * from the JSON or a null array was parcelled. The result is never null, and later calls
     * return that same array instance.
     */
    public ApiAdvertNetwork[] getBannerAdvertNetworks() {
        if (this.bannerAdvertNetworks == null) {
            this.bannerAdvertNetworks = new ApiAdvertNetwork[0];
        }
        return this.bannerAdvertNetworks;
    }

    /**
     * @return a non-null array
     */
    public ApiAdvertNetwork[] getLogoutAdvertNetworks() {
        // Writes the empty array back to the field, so later calls and direct reads of the public
        // field also see it rather than null.
        if(this.logoutAdvertNetworks == null) {
            this.logoutAdvertNetworks = new ApiAdvertNetwork[0];
        }
        return logoutAdvertNetworks;
    }

    public boolean isShowMultipleInterestPopup() {
        return isShowMultipleInterestPopup;
    }

    public void setShowMultipleInterestPopup(boolean showMultipleInterestPopup) {
        isShowMultipleInterestPopup = showMultipleInterestPopup;
    }

    public static final Parcelable.Creator<ApiUserAppSettings> CREATOR = new Parcelable.Creator<ApiUserAppSettings>() {
        @Override
        public ApiUserAppSettings createFromParcel(Parcel source) {
            return new ApiUserAppSettings(source);
        }

        @Override
        public ApiUserAppSettings[] newArray(int size) {
            return new ApiUserAppSettings[size];
        }
    };
}
