/*
 * Public headline and bio strings under JSON keys Headline and Bio that can be parcelled between
 * Android components.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileText implements Parcelable {


    /**
     * The empty-string initializers give a default when no value is set, and Gson keeps them for
     * keys missing from the JSON because it can use the no-arg constructor.
     */
    @SerializedName("Headline")
    public String headline = "";

    @SerializedName("Bio")
    public String bio = "";

    public ProfileText() {}

    /**
     * this() sets the empty defaults, but readString then replaces them, with null if null was
     * written.
     */
    protected ProfileText(Parcel in) {
        this();
        headline = in.readString();
        bio = in.readString();
    }

    public static final Creator<ProfileText> CREATOR = new Creator<ProfileText>() {
        @Override
        public ProfileText createFromParcel(Parcel in) {
            return new ProfileText(in);
        }

        @Override
        public ProfileText[] newArray(int size) {
            return new ProfileText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headline);
        parcel.writeString(bio);
    }


}
