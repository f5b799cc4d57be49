/*
 * Extends the base report with the reported image's UUID, a reported id and an image type code,
 * each mapped to a JSON key by SerializedName. In a Parcel it is stored as the base comment
 * followed by these three fields.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiReportImage extends ApiReportBaseObject {

    @SerializedName("ImageId")
    public UUID imageId;

    @SerializedName("ReportedId")
    public int reportedId;

    @SerializedName("ImageType")
    public int imageType;

    public ApiReportImage()
    {

    }

    protected ApiReportImage(Parcel in) {
        // Must run first, because the base writes the comment before anything else; reading it
        // later would misalign every field.
        super(in);
        // The UUID travels as a Serializable and is cast back here.
        imageId = (UUID)in.readSerializable();
        reportedId = in.readInt();
        imageType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeSerializable(imageId);
        dest.writeInt(reportedId);
        dest.writeInt(imageType);
    }

    /**
     * This CREATOR replaces the base one for this class, so rebuilding from a Parcel gives an
     * ApiReportImage with its extra fields.
     */
    public static final Creator<ApiReportImage> CREATOR = new Creator<ApiReportImage>() {
        @Override
        public ApiReportImage createFromParcel(Parcel in) {
            return new ApiReportImage(in);
        }

        @Override
        public ApiReportImage[] newArray(int size) {
            return new ApiReportImage[size];
        }
    };
}
