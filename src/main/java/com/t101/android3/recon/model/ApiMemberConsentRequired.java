/*
 * Consent state from the server: an int bitmap and a flag saying whether repermissioning should be
 * shown. Gson fills it, and its parcel form is the int followed by one byte. Both fields are
 * package-private, and only the flag has a public getter, isRepermissionNeeded.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiMemberConsentRequired implements Parcelable {

    @SerializedName("Bitmap")
    int bitmap;

    @SerializedName("ShowRepermissioning")
    boolean isRepermissionNeeded;

    protected ApiMemberConsentRequired(Parcel in) {
        bitmap = in.readInt();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        isRepermissionNeeded = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bitmap);
        dest.writeByte((byte) (isRepermissionNeeded ? 1 : 0));
    }

    public static final Parcelable.Creator<ApiMemberConsentRequired> CREATOR = new Parcelable.Creator<ApiMemberConsentRequired>() {
        @Override
        public ApiMemberConsentRequired createFromParcel(Parcel in) {
            return new ApiMemberConsentRequired(in);
        }

        @Override
        public ApiMemberConsentRequired[] newArray(int size) {
            return new ApiMemberConsentRequired[size];
        }
    };

    public boolean isRepermissionNeeded() {
        return isRepermissionNeeded;
    }
}
