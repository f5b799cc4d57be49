/*
 * Describes service availability: whether the service is up, whether maintenance is planned,
 * status text and HTML, and an estimated recovery date read from JSON. It can be passed between
 * components as a Parcelable.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ApiSystemStatus implements Parcelable {

    @SerializedName("isUp")
    public boolean isUp;

    @SerializedName("isPlannedMaintenance")
    public boolean isPlannedMaintenance;

    @SerializedName("statusText")
    public String statusText;

    @SerializedName("statusHtml")
    public String statusHtml;

    @SerializedName("estimatedRecoveryDate")
    public Date estimatedRecoveryDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two booleans go out as bytes, 1 or 0, ahead of the two strings.
        // estimatedRecoveryDate is not written, so a copy rebuilt from a Parcel holds null there.
        dest.writeByte(isUp ? (byte) 1 : (byte) 0);
        dest.writeByte(isPlannedMaintenance ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusText);
        dest.writeString(this.statusHtml);
    }

    /**
     * Rebuilds an instance in the same field order that writeToParcel used, with any non-zero byte
     * read as true.
     */
    protected ApiSystemStatus(Parcel in) {
        this.isUp = in.readByte() != 0;
        this.isPlannedMaintenance = in.readByte() != 0;
        this.statusText = in.readString();
        this.statusHtml = in.readString();
    }

    public static final Parcelable.Creator<ApiSystemStatus> CREATOR = new Parcelable.Creator<ApiSystemStatus>() {
        @Override
        public ApiSystemStatus createFromParcel(Parcel source) {
            return new ApiSystemStatus(source);
        }

        @Override
        public ApiSystemStatus[] newArray(int size) {
            return new ApiSystemStatus[size];
        }
    };
}
