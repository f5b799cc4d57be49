/*
 * Image reference holding a full URL and a thumbnail URL, their pixel dimensions and a
 * classification; it works as both a Parcelable and a Serializable. isAllowedToDisplay passes
 * every image when the application reports unrestricted mode, and otherwise passes only ForMobile
 * images. The getEffective methods return null instead of a URL whenever requiresPlaceholder is
 * true.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ImageClassification;

import java.util.UUID;

public class ApiImage implements Parcelable, java.io.Serializable {

    public UUID Id;

    public ImageClassification Classification;

    public String ThumbnailUrl;

    public String Url;

    public int[] Dimensions;

    public int[] ThumbnailDimensions;

    public static final UUID EMPTY_GUID = UUID.fromString("00000000-0000-0000-0000-000000000000");

    public ApiImage() {
    }

    /**
     * Copies only Id, Classification and the two URLs, so both dimension arrays stay null in the
     * copy.
     */
    public ApiImage(ApiImage apiImage) {
        Id = apiImage.Id;
        Classification = apiImage.Classification;
        ThumbnailUrl = apiImage.ThumbnailUrl;
        Url = apiImage.Url;
    }

    protected ApiImage(Parcel in) {
        Id = (UUID) in.readSerializable();
        int tmpClassification = in.readInt();
        // The value -1 stands for a null classification, and any other number is an ordinal.
        // Reordering the ImageClassification constants would therefore change what earlier parcels
        // decode to.
        Classification = tmpClassification == -1 ? null : ImageClassification.values()[tmpClassification];
        ThumbnailUrl = in.readString();
        Url = in.readString();
        // createIntArray returns null when writeIntArray was given null, so missing dimensions
        // stay null through the round trip.
        Dimensions = in.createIntArray();
        ThumbnailDimensions = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(Id);
        dest.writeInt(Classification == null ? -1 : Classification.ordinal());
        dest.writeString(ThumbnailUrl);
        dest.writeString(Url);
        dest.writeIntArray(Dimensions);
        dest.writeIntArray(ThumbnailDimensions);
    }

    @SuppressWarnings("unused")
    public static final Creator<ApiImage> CREATOR = new Creator<ApiImage>() {
        @Override
        public ApiImage createFromParcel(Parcel in) {
            return new ApiImage(in);
        }

        @Override
        public ApiImage[] newArray(int size) {
            return new ApiImage[size];
        }
    };

    public static final int UNKNOWN = 0;
    public static final int THUMBNAIL = 1;
    public static final int LARGE = 2;

    public @interface thumbnailSizes {
    }

    public boolean isAllowedToDisplay() {
        return T101Application.isUnrestricted() || ImageClassification.ForMobile.equals(Classification);
    }

    public String getEffectiveUrl() {
        return requiresPlaceholder() ? null : Url;
    }

    public String getEffectiveThumbnailUrl() {
        return requiresPlaceholder() ? null : ThumbnailUrl;
    }

    /**
     * True when Id is null or equals EMPTY_GUID.
     */
    public boolean requiresPlaceholder() {
        return Id == null || Id.equals(EMPTY_GUID);
    }
}
