package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Rectangle in image pixels.
 */
public class ApiRectangle implements Parcelable {

    @SerializedName("Top")
    int top;

    @SerializedName("Left")
    int left;

    @SerializedName("Width")
    int width;

    @SerializedName("Height")
    int height;

    public ApiRectangle() {
    }

    protected ApiRectangle(Parcel in) {
        top = in.readInt();
        left = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<ApiRectangle> CREATOR = new Creator<ApiRectangle>() {
        @Override
        public ApiRectangle createFromParcel(Parcel in) {
            return new ApiRectangle(in);
        }

        @Override
        public ApiRectangle[] newArray(int size) {
            return new ApiRectangle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
