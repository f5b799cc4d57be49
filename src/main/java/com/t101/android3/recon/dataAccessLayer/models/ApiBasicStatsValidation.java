/*
 * Carries the same seven stat codes as ApiBasicStats, without an id, under the same JSON keys, and
 * can be parcelled between Android components. The Parcel constructor and writeToParcel must keep
 * one shared field order.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiBasicStatsValidation implements Parcelable {


    @SerializedName("BodyType")
    public int bodyType;

    @SerializedName("Height")
    public int height;

    @SerializedName("Hair")
    public int hair;

    @SerializedName("BodyHair")
    public int bodyHair;

    @SerializedName("Role")
    public int role;

    @SerializedName("Ethnicity")
    public int ethnicity;

    @SerializedName("SafeSex")
    public int safeSex;


    public ApiBasicStatsValidation() {
    }

    /**
     * Order here mirrors writeToParcel, with bodyType first and safeSex last; with no id the
     * parcel holds seven ints rather than eight, so its layout differs from ApiBasicStats.
     */
    protected ApiBasicStatsValidation(Parcel in) {
        bodyType = in.readInt();
        height = in.readInt();
        hair = in.readInt();
        bodyHair = in.readInt();
        role = in.readInt();
        ethnicity = in.readInt();
        safeSex =  in.readInt();
    }

    public static final Creator<ApiBasicStatsValidation> CREATOR = new Creator<ApiBasicStatsValidation>() {
        @Override
        public ApiBasicStatsValidation createFromParcel(Parcel in) {
            return new ApiBasicStatsValidation(in);
        }

        @Override
        public ApiBasicStatsValidation[] newArray(int size) {
            return new ApiBasicStatsValidation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added here needs a matching readInt at the same position in the Parcel
        // constructor.
        parcel.writeInt(bodyType);
        parcel.writeInt(height);
        parcel.writeInt(hair);
        parcel.writeInt(bodyHair);
        parcel.writeInt(role);
        parcel.writeInt(ethnicity);
        parcel.writeInt(safeSex);

    }

}
