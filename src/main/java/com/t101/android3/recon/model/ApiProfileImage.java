/*
 * Extends the shared image model with a file path, a primary-image flag and a size, and adds
 * Parcel support that writes the parent's fields before its own. equals treats two images with Ids
 * as the same when the Ids are equal, and two images without Ids as the same when their file paths
 * match.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ApiProfileImage extends ApiImage {

    public String FilePath = "";
    public boolean IsPrimaryImage;
    @SerializedName("Size")
    public int size;

    public ApiProfileImage() {

    }

    protected ApiProfileImage(Parcel in) {
        super(in);
        FilePath = in.readString();
        IsPrimaryImage = in.readByte() != 0;
        size = in.readInt();
    }

    public static final Parcelable.Creator<ApiProfileImage> CREATOR = new Parcelable.Creator<ApiProfileImage>() {
        @Override
        public ApiProfileImage createFromParcel(Parcel in) {
            return new ApiProfileImage(in);
        }

        @Override
        public ApiProfileImage[] newArray(int size) {
            return new ApiProfileImage[size];
        }
    };


    public ApiProfileImage(ApiEventPhoto eventPhoto) {
        super(eventPhoto);
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof ApiProfileImage))
            return false;

        boolean match = false;

        // Two images without Ids but both with FilePath "a.jpg" are equal, and an image with an Id
        // never equals one without. TextUtils.equals also treats two null paths as equal.
        if (Id == null && ((ApiProfileImage) obj).Id == null) {

            match = TextUtils.equals(FilePath, ((ApiProfileImage) obj).FilePath);

        } else if (Id == null && ((ApiProfileImage)obj).Id != null) {

            match = false;

        } else if (Id != null && ((ApiProfileImage) obj).Id == null) {

            match = false;

        } else if (Id != null) {

            match = Id.equals(((ApiProfileImage) obj).Id);
        }

        return match;
    }

    private boolean isDimensionsAvail() {

        return (Dimensions != null && Dimensions.length > 0)
                || (ThumbnailDimensions != null && ThumbnailDimensions.length > 0);
    }

    private boolean isUrlAvail() {
        return !TextUtils.isEmpty(Url) || !TextUtils.isEmpty(ThumbnailUrl);
    }

    /**
     * An image is valid only when it has an Id, at least one non-empty dimensions array and at
     * least one non-empty URL, and the inherited isAllowedToDisplay check passes.
     */
    public boolean isValid() {
        return Id != null && isDimensionsAvail() && isUrlAvail() && isAllowedToDisplay();
    }

    public boolean isEmpty() {
        return Id == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first and the Parcel constructor calls super(in) first, so both sides
        // handle the parent's fields before FilePath, IsPrimaryImage and size.
        super.writeToParcel(dest, flags);

        dest.writeString(FilePath);
        dest.writeByte((byte) (IsPrimaryImage ? 1 : 0));
        dest.writeInt(size);
    }
}
