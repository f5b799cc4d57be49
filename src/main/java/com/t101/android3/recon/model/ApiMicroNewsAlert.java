/*
 * Carries a short news item that ApiNewsfeedBase can hold as its MicroNews alert. Gson fills it
 * from the JSON keys named in the annotations, and it is passed between components as a
 * Parcelable. writeToParcel and the parcel constructor must list the same fields in the same
 * order. Both write the share flags Twitter first, then Facebook, which is the reverse of their
 * declaration order. The nested image and the link replacements are parcelled through their own
 * class loader or CREATOR.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

public class ApiMicroNewsAlert implements Parcelable {
    @SerializedName("MicroNewsId")
    public int microNewsId;

    @SerializedName("SourceId")
    public int sourceId;

    @SerializedName("Text")
    public String text;

    @SerializedName("AllowMembersShareOnFacebook")
    public boolean allowMembersShareOnFacebook;

    @SerializedName("AllowMembersShareOnTwitter")
    public boolean allowMembersShareOnTwitter;

    @SerializedName("Author")
    public String author;

    @SerializedName("ImageGuid")
    public UUID imageGuid;

    @SerializedName("ContentUrl")
    public String contentUrl;

    @SerializedName("VideoId")
    public String videoId;

    @SerializedName("Image")
    public ApiMicroNewsImage image;

    @SerializedName("LinkReplacements")
    public ArrayList<ApiLinkReplacement> replacements;

    public ApiMicroNewsAlert() {
    }

    protected ApiMicroNewsAlert(Parcel in) {
        this.microNewsId = in.readInt();
        this.sourceId = in.readInt();
        this.text = in.readString();
        // imageGuid goes through Java serialization, so a null id is written as null and read back
        // as null.
        this.imageGuid = (UUID) in.readSerializable();
        this.author = in.readString();
        this.contentUrl = in.readString();
        // Each share flag is one byte, 1 or 0; any non-zero byte reads back as true.
        this.allowMembersShareOnTwitter = in.readByte() != 0;
        this.allowMembersShareOnFacebook = in.readByte() != 0;
        this.videoId = in.readString();
        // The image needs ApiMicroNewsImage's class loader so the parcel can locate its CREATOR.
        this.image = in.readParcelable(ApiMicroNewsImage.class.getClassLoader());
        // Read with ApiLinkReplacement.CREATOR to match the writeTypedList call in writeToParcel.
        this.replacements = in.createTypedArrayList(ApiLinkReplacement.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.microNewsId);
        dest.writeInt(this.sourceId);
        dest.writeString(this.text);
        dest.writeSerializable(this.imageGuid);
        dest.writeString(this.author);
        dest.writeString(this.contentUrl);
        // Twitter comes before Facebook, mirroring the constructor; if only one side is reordered,
        // the two flags swap values.
        dest.writeByte(allowMembersShareOnTwitter ? (byte) 1 : (byte) 0);
        dest.writeByte(allowMembersShareOnFacebook ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoId);
        dest.writeParcelable(this.image, flags);
        dest.writeTypedList(this.replacements);
    }

    public static final Parcelable.Creator<ApiMicroNewsAlert> CREATOR = new Parcelable.Creator<ApiMicroNewsAlert>() {
        @Override
        public ApiMicroNewsAlert createFromParcel(Parcel in) {
            return new ApiMicroNewsAlert(in);
        }

        @Override
        public ApiMicroNewsAlert[] newArray(int size) {
            return new ApiMicroNewsAlert[size];
        }
    };
}
