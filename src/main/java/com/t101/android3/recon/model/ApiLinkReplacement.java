/*
 * Marks a span of text, given by a start and a length, to be replaced by a link, together with a
 * link type, a reference id and a URL. Gson fills it from JSON and Android can parcel it field by
 * field. The int constants below are the candidate values for type, running from 0 for an external
 * link to 3 for a profile link.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiLinkReplacement implements Parcelable {

    @SerializedName("Type")
    public int type;

    @SerializedName("ReferenceId")
    public int referenceId;

    @SerializedName("Url")
    public String url;

    @SerializedName("Start")
    public int start;

    @SerializedName("Length")
    public int length;

    /**
     * Reads type, referenceId, url, start and length in the same order writeToParcel writes them.
     * This is the class's only constructor.
     */
    protected ApiLinkReplacement(Parcel in) {
        type = in.readInt();
        referenceId = in.readInt();
        url = in.readString();
        start = in.readInt();
        length = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(referenceId);
        dest.writeString(url);
        dest.writeInt(start);
        dest.writeInt(length);
    }

    public static final int ExternalLink = 0;
    public static final int EventLink = 1;
    public static final int NewsLink = 2;
    public static final int ProfileLink = 3;

    public @interface linkType {}


    public static final Parcelable.Creator<ApiLinkReplacement> CREATOR = new Parcelable.Creator<ApiLinkReplacement>() {
        @Override
        public ApiLinkReplacement createFromParcel(Parcel in) {
            return new ApiLinkReplacement(in);
        }

        @Override
        public ApiLinkReplacement[] newArray(int size) {
            return new ApiLinkReplacement[size];
        }
    };
}
