/*
 * Holds a member's basic profile stats as eight integer codes that Gson maps to and from JSON keys
 * such as BodyType and Role, and that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, so the two
 * must change together.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiBasicStats implements Parcelable {


    @SerializedName("Id")
    public int id;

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


    public ApiBasicStats() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side only shifts every later value into the wrong field.
     */
    protected ApiBasicStats(Parcel in) {
        id = in.readInt();
        bodyType = in.readInt();
        height = in.readInt();
        hair = in.readInt();
        bodyHair = in.readInt();
        role = in.readInt();
        ethnicity = in.readInt();
        safeSex =  in.readInt();
    }

    public static final Creator<ApiBasicStats> CREATOR = new Creator<ApiBasicStats>() {
        @Override
        public ApiBasicStats createFromParcel(Parcel in) {
            return new ApiBasicStats(in);
        }

        @Override
        public ApiBasicStats[] newArray(int size) {
            return new ApiBasicStats[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(bodyType);
        parcel.writeInt(height);
        parcel.writeInt(hair);
        parcel.writeInt(bodyHair);
        parcel.writeInt(role);
        parcel.writeInt(ethnicity);
        parcel.writeInt(safeSex);

    }

}
