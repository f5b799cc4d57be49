/*
 * Holds a sponsored link item with its text, link, share permissions, image and video details,
 * read from JSON through Gson keys. As a Parcelable, writeToParcel and the protected constructor
 * go through the same twelve fields in the same order, which keeps the two in step.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiSponsoredLinkAlert implements Parcelable {

    @SerializedName("Title")
    public String title;

    @SerializedName("Author")
    public String author;

    @SerializedName("Body")
    public String body;

    @SerializedName("Link")
    public String link;

    @SerializedName("AllowShareOnFacebook")
    public boolean allowShareOnFacebook;

    @SerializedName("AllowShareOnTwitter")
    public boolean allowShareOnTwitter;

    @SerializedName("SourceId")
    public int sourceId;

    @SerializedName("ImageGuid")
    public UUID imageGuid;

    @SerializedName("Image")
    public ApiSponsoredLinkImage image;

    @SerializedName("IsSponsored")
    public boolean isSponsored;

    @SerializedName("SponsorThumbnailUrl")
    public String sponsorThumbnailUrl;

    @SerializedName("VideoId")
    public String videoId;

    public ApiSponsoredLinkAlert() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.body);
        dest.writeString(this.link);
        // Each flag is stored as a byte, 1 for true and 0 for false, and reading treats any
        // non-zero byte as true.
        dest.writeByte(allowShareOnFacebook ? (byte) 1 : (byte) 0);
        dest.writeByte(allowShareOnTwitter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sourceId);
        // The UUID travels as a Serializable, and a null imageGuid comes back as null.
        dest.writeSerializable(this.imageGuid);
        dest.writeParcelable(this.image, flags);
        dest.writeByte(isSponsored ? (byte) 1 : (byte) 0);
        dest.writeString(this.sponsorThumbnailUrl);
        dest.writeString(this.videoId);
    }

    protected ApiSponsoredLinkAlert(Parcel in) {
        this.title = in.readString();
        this.author = in.readString();
        this.body = in.readString();
        this.link = in.readString();
        this.allowShareOnFacebook = in.readByte() != 0;
        this.allowShareOnTwitter = in.readByte() != 0;
        this.sourceId = in.readInt();
        this.imageGuid = (UUID) in.readSerializable();
        // The image is stored as a nested Parcelable, and the image class's loader lets
        // readParcelable find its CREATOR.
        this.image = in.readParcelable(ApiSponsoredLinkImage.class.getClassLoader());
        this.isSponsored = in.readByte() != 0;
        this.sponsorThumbnailUrl = in.readString();
        this.videoId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild alerts, and arrays of them, from a Parcel.
     */
    public static final Creator<ApiSponsoredLinkAlert> CREATOR = new Creator<ApiSponsoredLinkAlert>() {
        @Override
        public ApiSponsoredLinkAlert createFromParcel(Parcel source) {
            return new ApiSponsoredLinkAlert(source);
        }

        @Override
        public ApiSponsoredLinkAlert[] newArray(int size) {
            return new ApiSponsoredLinkAlert[size];
        }
    };
}
