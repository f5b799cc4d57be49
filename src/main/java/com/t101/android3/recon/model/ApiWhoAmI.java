/*
 * Identifies a profile by id and name; Gson fills it from JSON, and it is passed between
 * components as a Parcelable.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiWhoAmI implements Parcelable {

    @SerializedName(value = "ProfileId")
    public int profileId;

    @SerializedName(value = "Name")
    public String name;

    public ApiWhoAmI() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(this.name);
        // The int is autoboxed to Integer and written as a Serializable, which is why the
        // constructor reads it with readSerializable and a cast instead of readInt.
        dest.writeSerializable(this.profileId);
    }

    private ApiWhoAmI(Parcel in) {
        this.name = in.readString();
        // Unboxes the Integer; since writeToParcel always writes a boxed int, the value read here
        // is not null.
        this.profileId = (Integer) in.readSerializable();
    }

    public final static Creator<ApiWhoAmI> CREATOR = new Creator<ApiWhoAmI>() {
        @Override
        public ApiWhoAmI createFromParcel(Parcel source) {
            return new ApiWhoAmI(source);
        }

        @Override
        public ApiWhoAmI[] newArray(int size) {
            return new ApiWhoAmI[size];
        }
    };
}
