package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Square part of an uploaded image, in image pixels, that is used as its thumbnail.
 */
public class ThumbnailRegion implements Parcelable {

    @SerializedName("Top")
    int top;

    @SerializedName("Left")
    int left;

    @SerializedName("Width")
    int width;

    @SerializedName("Height")
    int height;

    public ThumbnailRegion() {
    }

    protected ThumbnailRegion(Parcel in) {
        top = in.readInt();
        left = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<ThumbnailRegion> CREATOR = new Creator<ThumbnailRegion>() {
        @Override
        public ThumbnailRegion createFromParcel(Parcel in) {
            return new ThumbnailRegion(in);
        }

        @Override
        public ThumbnailRegion[] newArray(int size) {
            return new ThumbnailRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
