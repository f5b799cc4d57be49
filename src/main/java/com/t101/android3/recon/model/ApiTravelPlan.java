/*
 * Holds a travel plan with an id, a location id, a free-text location and from and to dates. The
 * fields are mapped to JSON keys by Gson and written to a Parcel in a fixed order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiTravelPlan implements Parcelable {

    @SerializedName("Id")
    public int id;

    @SerializedName("LocationId")
    public int locationId;

    @SerializedName("SpecificLocation")
    public String specificLocation;

    @SerializedName("FromDate")
    public ApiDateTime fromDate;

    @SerializedName("ToDate")
    public ApiDateTime toDate;

    /**
     * Creates empty date objects, so fromDate and toDate are non-null on a new plan before any
     * date is set.
     */
    public ApiTravelPlan() {
        fromDate = new ApiDateTime();
        toDate = new ApiDateTime();
    }
    public ApiTravelPlan(int id) {
        // Calls this() first so the empty dates exist, then sets the id.
        this();
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.locationId);
        dest.writeString(this.specificLocation);
        // The dates are nested Parcelables written after the int and string fields. The
        // constructor reads them with ApiDateTime's class loader in the same order.
        dest.writeParcelable(this.fromDate, flags);
        dest.writeParcelable(this.toDate, flags);
    }

    protected ApiTravelPlan(Parcel in) {
        this.id = in.readInt();
        this.locationId = in.readInt();
        this.specificLocation = in.readString();
        this.fromDate = in.readParcelable(ApiDateTime.class.getClassLoader());
        this.toDate = in.readParcelable(ApiDateTime.class.getClassLoader());
    }

    public static final Creator<ApiTravelPlan> CREATOR = new Creator<ApiTravelPlan>() {
        @Override
        public ApiTravelPlan createFromParcel(Parcel source) {
            return new ApiTravelPlan(source);
        }

        @Override
        public ApiTravelPlan[] newArray(int size) {
            return new ApiTravelPlan[size];
        }
    };
}
