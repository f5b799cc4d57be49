/*
 * Magazine entry with a name, a link URL and a link type. Gson reads it from JSON, and its parcel
 * form is two strings followed by an int.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiMagazine implements Parcelable {

    @SerializedName("Name")
    public String name;

    @SerializedName("LinkUrl")
    public String linkUrl;

    /**
     * Meant to hold WEB_PAGE (1) or PDF (2). It stays 0 when the JSON has no LinkType, because an
     * int field keeps its default.
     */
    @SerializedName("LinkType")
    @MagazineLinkType
    public int linkType;

    public static final int WEB_PAGE = 1;
    public static final int PDF = 2;

    public @interface MagazineLinkType {
    }

    public ApiMagazine() {
    }

    /**
     * Reads name, linkUrl and linkType in the same order writeToParcel writes them.
     */
    protected ApiMagazine(Parcel in) {
        name = in.readString();
        linkUrl = in.readString();
        linkType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(linkUrl);
        dest.writeInt(linkType);
    }

    public static final Parcelable.Creator<ApiMagazine> CREATOR = new Parcelable.Creator<ApiMagazine>() {
        @Override
        public ApiMagazine createFromParcel(Parcel in) {
            return new ApiMagazine(in);
        }

        @Override
        public ApiMagazine[] newArray(int size) {
            return new ApiMagazine[size];
        }
    };
}
