/*
 * Holds a full news alert that ApiNewsfeedBase can carry as News. Gson fills the annotated fields
 * from JSON, and the object is parcelled when it is handed between components. The two share
 * permissions are nullable Booleans, so each is parcelled as a three-state byte, while isSponsored
 * is a plain boolean parcelled as 0 or 1. The parcel order differs from the declaration order
 * (contentUrl precedes imageGuid), so follow writeToParcel rather than the field list when adding
 * a field.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiNewsAlert implements Parcelable {

    @SerializedName("Title")
    public String title;

    @SerializedName("NewsId")
    public int newsId;

    @SerializedName("SourceId")
    public int sourceId;

    @SerializedName("Body")
    public String body;

    /**
     * Null here stays distinct from false through parcelling, thanks to the three-state byte
     * encoding.
     */
    @SerializedName("AllowShareOnFacebook")
    public Boolean allowShareOnFacebook;

    @SerializedName("AllowShareOnTwitter")
    public Boolean allowShareOnTwitter;

    @SerializedName("Author")
    public String author;

    @SerializedName("ImageGuid")
    public UUID imageGuid;

    @SerializedName("ContentUrl")
    public String contentUrl;
    @SerializedName("Image")
    public ApiNewsImage image;
    @SerializedName("IsSponsored")
    public boolean isSponsored;
    @SerializedName("SponsorThumbnailUrl")
    public String sponsorThumbnailUrl;

    public ApiNewsAlert() {
    }

    /**
     * Read order mirrors writeToParcel: title, ids, body, two share flags, author, content URL,
     * image id, image, sponsored flag, thumbnail.
     */
    protected ApiNewsAlert(Parcel in) {
        this.title = in.readString();
        this.newsId = in.readInt();
        this.sourceId = in.readInt();
        this.body = in.readString();
        // 0 restores null, 1 restores true and any other byte restores false; e.g. false is
        // written as 2 and reads back as false.
        byte tmpAllowShareOnFacebook = in.readByte();
        this.allowShareOnFacebook = tmpAllowShareOnFacebook == 0 ? null : tmpAllowShareOnFacebook == 1;
        byte tmpAllowShareOnTwitter = in.readByte();
        this.allowShareOnTwitter = tmpAllowShareOnTwitter == 0 ? null : tmpAllowShareOnTwitter == 1;
        this.author = in.readString();
        this.contentUrl = in.readString();
        this.imageGuid = (UUID) in.readSerializable();
        // The nested image is parcelled by its own CREATOR, found through ApiNewsImage's class
        // loader.
        this.image = in.readParcelable(ApiNewsImage.class.getClassLoader());
        // Any non-zero byte means sponsored; writeToParcel writes only 0 or 1.
        this.isSponsored = in.readByte() != 0;
        this.sponsorThumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.newsId);
        dest.writeInt(this.sourceId);
        dest.writeString(this.body);
        // Encoding: null becomes 0, true becomes 1 and false becomes 2, which the constructor's
        // two comparisons reverse.
        dest.writeByte((byte) (this.allowShareOnFacebook == null ? 0 : this.allowShareOnFacebook ? 1 : 2));
        dest.writeByte((byte) (this.allowShareOnTwitter == null ? 0 : this.allowShareOnTwitter ? 1 : 2));
        dest.writeString(this.author);
        dest.writeString(this.contentUrl);
        dest.writeSerializable(this.imageGuid);
        dest.writeParcelable(this.image, flags);
        dest.writeByte((byte) (this.isSponsored ? 1 : 0));
        dest.writeString(this.sponsorThumbnailUrl);
    }

    public static final Parcelable.Creator<ApiNewsAlert> CREATOR = new Parcelable.Creator<ApiNewsAlert>() {
        @Override
        public ApiNewsAlert createFromParcel(Parcel in) {
            return new ApiNewsAlert(in);
        }

        @Override
        public ApiNewsAlert[] newArray(int size) {
            return new ApiNewsAlert[size];
        }
    };
}
