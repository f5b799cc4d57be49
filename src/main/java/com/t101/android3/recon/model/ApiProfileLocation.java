/*
 * Carries a location name and postcode that can be passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor handle the two strings in the same
 * order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiProfileLocation implements Parcelable {

    public String Name;
    public String Postcode;

    public ApiProfileLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before Postcode, and the reading constructor depends on that order.
        dest.writeString(Name);
        dest.writeString(Postcode);
    }

    private ApiProfileLocation(Parcel in) {
        Name = in.readString();
        Postcode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<ApiProfileLocation> CREATOR = new Parcelable.Creator<ApiProfileLocation>() {
        @Override
        public ApiProfileLocation createFromParcel(Parcel source) {
            return new ApiProfileLocation(source);
        }

        @Override
        public ApiProfileLocation[] newArray(int size) {
            return new ApiProfileLocation[size];
        }
    };
}
