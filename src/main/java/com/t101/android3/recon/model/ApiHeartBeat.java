/*
 * Single-flag health response. writeToParcel writes AllOk with writeValue, and the Parcel
 * constructor reads it back with readValue and unboxes it into the primitive field.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiHeartBeat implements Parcelable {

    public boolean AllOk;

    public ApiHeartBeat() {
    }

    public ApiHeartBeat(Parcel in) {
        // A null class loader is enough here, because Boolean is one of the parcel's built-in
        // value types.
        AllOk = (Boolean) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(AllOk);
    }

    public static final Parcelable.Creator<ApiHeartBeat> CREATOR = new Parcelable.Creator<ApiHeartBeat>() {
        @Override
        public ApiHeartBeat createFromParcel(Parcel in) {
            return new ApiHeartBeat(in);
        }

        @Override
        public ApiHeartBeat[] newArray(int size) {
            return new ApiHeartBeat[size];
        }
    };
}
