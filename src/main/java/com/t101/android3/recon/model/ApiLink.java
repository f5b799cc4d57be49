/*
 * Link descriptor with text, link type, target id, URL and an adult-content flag, which Android
 * can parcel. The private Parcel constructor reads the five values in the order writeToParcel
 * writes them.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiLink implements Parcelable {

    public String Text;
    public int LinkType;
    public int LinkToId;
    public String Url;
    public boolean AdultContent;

    public ApiLink() {
    }

    private ApiLink(Parcel in) {
        Text = in.readString();
        LinkType = in.readInt();
        LinkToId = in.readInt();
        Url = in.readString();
        // AdultContent is written with writeValue, so it comes back as a boxed Boolean here and is
        // unboxed into the primitive field.
        AdultContent = (Boolean) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Text);
        dest.writeInt(LinkType);
        dest.writeInt(LinkToId);
        dest.writeString(Url);
        dest.writeValue(AdultContent);
    }

    public static final Parcelable.Creator<ApiLink> CREATOR = new Parcelable.Creator<ApiLink>() {
        @Override
        public ApiLink createFromParcel(Parcel in) {
            return new ApiLink(in);
        }

        @Override
        public ApiLink[] newArray(int size) {
            return new ApiLink[size];
        }
    };
}
