/*
 * Holds a profile's id, introduction and about text, and moves them through an Android Parcel.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiProfileText implements Parcelable {

    public int Id;
    public String Introduction;
    public String About;

    public ApiProfileText() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Id, Introduction, About, and the Parcel constructor reads in the same
        // order. A new field must be added to both at the same position.
        dest.writeInt(Id);
        dest.writeString(Introduction);
        dest.writeString(About);
    }

    private ApiProfileText(Parcel in) {
        Id = in.readInt();
        Introduction = in.readString();
        About = in.readString();
    }

    public static final Parcelable.Creator<ApiProfileText> CREATOR = new Parcelable.Creator<ApiProfileText>() {
        @Override
        public ApiProfileText createFromParcel(Parcel source) {
            return new ApiProfileText(source);
        }

        @Override
        public ApiProfileText[] newArray(int size) {
            return new ApiProfileText[size];
        }
    };
}
