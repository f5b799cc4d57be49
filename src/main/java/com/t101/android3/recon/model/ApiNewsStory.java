/*
 * Models a news story from the server. Gson fills the annotated fields, and the object is
 * parcelled when passed between components. Only id, title, sender, body, the two share flags,
 * contentUrl, image, isSponsored and sponsorThumbnailUrl go into the parcel. timestamp, imageGuid,
 * internalLink and relatedLinks are not written, so an instance rebuilt from a parcel has them
 * null.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class ApiNewsStory implements Parcelable {

    @SerializedName("Id")
    public int id;

    @SerializedName("Title")
    public String title;

    @SerializedName("Body")
    public String body;

    @SerializedName("InternalLink")
    public ApiNewsInternalLink internalLink;

    @SerializedName("RelatedLinks")
    public ApiNewsRelatedLinks[] relatedLinks;

    @SerializedName("Timestamp")
    public Date timestamp;

    @SerializedName("Sender")
    public String sender;

    @SerializedName("ImageGuid")
    public UUID imageGuid;

    @SerializedName("Image")
    public ApiNewsImage image;

    @SerializedName("ContentUrl")
    public String contentUrl;

    @SerializedName("IsSponsored")
    public boolean isSponsored;

    @SerializedName("SponsorThumbnailUrl")
    public String sponsorThumbnailUrl;

    /**
     * The JSON key ShareOnFacebook has no "is" prefix; the annotation maps it onto this field.
     */
    @SerializedName("ShareOnFacebook")
    public boolean isShareOnFacebook;

    @SerializedName("ShareOnTwitter")
    public boolean isShareOnTwitter;

    /**
     * Reads in writeToParcel's order, where sender comes before body, unlike the declaration
     * order.
     */
    protected ApiNewsStory(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.sender = in.readString();
        this.body = in.readString();
        // Each boolean is one byte; any non-zero value reads back as true.
        this.isShareOnFacebook = in.readByte() != 0;
        this.isShareOnTwitter = in.readByte() != 0;
        this.contentUrl = in.readString();
        // Needs ApiNewsImage's class loader to locate the image's CREATOR.
        this.image = in.readParcelable(ApiNewsImage.class.getClassLoader());
        this.isSponsored = in.readByte() != 0;
        this.sponsorThumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.sender);
        dest.writeString(this.body);
        dest.writeByte((byte) (this.isShareOnFacebook ? 1 : 0));
        dest.writeByte((byte) (this.isShareOnTwitter ? 1 : 0));
        dest.writeString(this.contentUrl);
        dest.writeParcelable(this.image, flags);
        dest.writeByte((byte) (this.isSponsored ? 1 : 0));
        dest.writeString(this.sponsorThumbnailUrl);
    }

    public static final Parcelable.Creator<ApiNewsStory> CREATOR = new Parcelable.Creator<ApiNewsStory>() {
        @Override
        public ApiNewsStory createFromParcel(Parcel in) {
            return new ApiNewsStory(in);
        }

        @Override
        public ApiNewsStory[] newArray(int size) {
            return new ApiNewsStory[size];
        }
    };
}
