/*
 * Gallery record that Android can parcel field by field and that sorts by name. The Parcel
 * constructor reads Id, Name, Count, Thumbnail and Type in exactly the order writeToParcel writes
 * them, so the two methods must change together. Equality depends on Id alone, while compareTo
 * orders by case-insensitive Name. As a result, two galleries can be equal and still compare as
 * non-zero.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiGallery implements Parcelable, Comparable<ApiGallery> {
    public static int ID_MAIN_GALLERY = 0;

    public static int TYPE_USER_GALLERY = 0;
    public static int TYPE_HIDDEN_GALLERY = 1;
    public static int TYPE_MAIN_GALLERY = 2;

    public int Id;
    public String Name;
    public int Count;

    public ApiProfileImage Thumbnail;
    public int Type;

    public ApiGallery() {
    }

    @Override
    public boolean equals(Object o) {
        ApiGallery g = (ApiGallery)o;

        return g.Id == this.Id;
    }

    protected ApiGallery(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Count = in.readInt();
        // Thumbnail is read with ApiProfileImage's class loader so that the parcel can find that
        // class's CREATOR.
        Thumbnail = in.readParcelable(ApiProfileImage.class.getClassLoader());
        Type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeInt(Count);
        dest.writeParcelable(Thumbnail, flags);
        dest.writeInt(Type);
    }

    @SuppressWarnings("unused")
    public static final Creator<ApiGallery> CREATOR = new Creator<ApiGallery>() {
        @Override
        public ApiGallery createFromParcel(Parcel in) {
            return new ApiGallery(in);
        }

        @Override
        public ApiGallery[] newArray(int size) {
            return new ApiGallery[size];
        }
    };

    @Override
    public int compareTo(ApiGallery another) {
        // Both names are lower-cased before the comparison, so "Beach" sorts before "cars". A null
        // Name on either side throws a NullPointerException.
        int retval = this.Name.toLowerCase().compareTo(another.Name.toLowerCase());

        if (retval == 0) {
            retval = this.Name.toLowerCase().compareTo(another.Name.toLowerCase());
        }

        return retval;
    }
}
