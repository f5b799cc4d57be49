/*
 * Holds a profile image's id, its image data as a string and a thumbnail rectangle, all mapped by
 * Gson to JSON keys, and can be parcelled between Android components.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiMainProfileImage implements Parcelable {


    @SerializedName("ImageId")
    String imageId;

    @SerializedName("ImageData")
    String imageData;

    @SerializedName("ThumbnailRegion")
    ApiRectangle thumbnailRegion;


    public ApiMainProfileImage() {

    }

    protected ApiMainProfileImage(Parcel in) {
        this();
        imageId = in.readString();
        imageData = in.readString();
        // The ApiRectangle class loader lets the nested Parcelable be rebuilt; the read order of
        // id, data, then rectangle must match writeToParcel.
        thumbnailRegion = in.readParcelable(ApiRectangle.class.getClassLoader());
    }

    public static final Creator<ApiMainProfileImage> CREATOR = new Creator<ApiMainProfileImage>() {
        @Override
        public ApiMainProfileImage createFromParcel(Parcel in) {
            return new ApiMainProfileImage(in);
        }

        @Override
        public ApiMainProfileImage[] newArray(int size) {
            return new ApiMainProfileImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imageData);
        // writeParcelable also accepts a null rectangle, which then reads back as null.
        dest.writeParcelable(thumbnailRegion, flags);
    }
}
