/*
 * Holds one travel plan entry that Gson fills from JSON by the serialized names, and lets it be
 * passed between Android components as a Parcelable. The parcel writer and the parcel constructor
 * must keep the same field order: id, from date, to date, specific location, location.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiTravelPlanListItem implements Parcelable {


    @SerializedName(value = "Id")
    public int id;

    @SerializedName(value = "FromDate")
    public ApiDateTime fromDate;

    @SerializedName(value = "ToDate")
    public ApiDateTime toDate;

    @SerializedName(value = "SpecificLocation")
    public String specificLocation;

    @SerializedName(value = "Location")
    public String location;

    /**
     * Gson uses a no-argument constructor when one exists, so dates absent from the JSON stay as
     * these empty ApiDateTime instances rather than null.
     */
    public ApiTravelPlanListItem() {
        this.fromDate = new ApiDateTime();
        this.toDate = new ApiDateTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.fromDate, flags);
        dest.writeParcelable(this.toDate, flags);
        dest.writeString(this.specificLocation);
        dest.writeString(this.location);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a date written as null
     * comes back null here.
     */
    protected ApiTravelPlanListItem(Parcel in) {
        this.id = in.readInt();
        this.fromDate = in.readParcelable(ApiDateTime.class.getClassLoader());
        this.toDate = in.readParcelable(ApiDateTime.class.getClassLoader());
        this.specificLocation = in.readString();
        this.location = in.readString();
    }

    public static final Creator<ApiTravelPlanListItem> CREATOR = new Creator<ApiTravelPlanListItem>() {
        @Override
        public ApiTravelPlanListItem createFromParcel(Parcel source) {
            return new ApiTravelPlanListItem(source);
        }

        @Override
        public ApiTravelPlanListItem[] newArray(int size) {
            return new ApiTravelPlanListItem[size];
        }
    };
}
