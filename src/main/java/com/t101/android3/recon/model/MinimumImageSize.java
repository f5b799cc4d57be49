/*
 * Holds a minimum width and height that Gson fills from the "Width" and "Height" JSON keys and
 * that passes between Android components as a Parcelable through CREATOR.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Smallest width and height in pixels that a profile image may have.
 */
public class MinimumImageSize implements Parcelable {

    @SerializedName("Width")
    public int width;

    @SerializedName("Height")
    public int height;

    public MinimumImageSize() {
    }

    /**
     * Reads width then height, the order writeToParcel writes them; the ints carry no tags, so a
     * different order would swap the two sizes without any error.
     */
    protected MinimumImageSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MinimumImageSize> CREATOR = new Creator<MinimumImageSize>() {
        @Override
        public MinimumImageSize createFromParcel(Parcel in) {
            return new MinimumImageSize(in);
        }

        @Override
        public MinimumImageSize[] newArray(int size) {
            return new MinimumImageSize[size];
        }
    };
}
