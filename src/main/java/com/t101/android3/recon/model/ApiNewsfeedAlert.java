/*
 * Adds an integer alert type to the shared newsfeed fields and parcels it after them, so the base
 * class's read and write sequence stays in front. Its own CREATOR builds this subclass; the base
 * CREATOR would build a plain ApiNewsfeedBase and leave the type unread.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ApiNewsfeedAlert extends ApiNewsfeedBase {
    @SerializedName("Type")
    public int type;

    public ApiNewsfeedAlert() {
    }

    /**
     * The base fields are read first, as writeToParcel writes them, then the type.
     */
    protected ApiNewsfeedAlert(Parcel in) {
        super(in);
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must go first because the parcel constructor calls super(in) before it reads
        // type.
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
    }

    public static final Creator<ApiNewsfeedAlert> CREATOR = new Creator<ApiNewsfeedAlert>() {
        @Override
        public ApiNewsfeedAlert createFromParcel(Parcel in) {
            return new ApiNewsfeedAlert(in);
        }

        @Override
        public ApiNewsfeedAlert[] newArray(int size) {
            return new ApiNewsfeedAlert[size];
        }
    };
}
