/*
 * Latitude and longitude pair that Gson fills from the capitalised JSON keys and that Android
 * passes between components as a Parcelable. It can be built from any IGeoLocation by copying both
 * coordinates. Its parcel form is just the two doubles, with latitude first.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.model.contracts.IGeoLocation;

public class ApiGeoLocation implements Parcelable {

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    public ApiGeoLocation() {}

    public ApiGeoLocation(IGeoLocation geoLocation) {
        this();
        this.latitude = geoLocation.getLatitude();
        this.longitude = geoLocation.getLongitude();
    }

    /**
     * Reads latitude and then longitude, the same order writeToParcel uses. Swapping the order on
     * either side would transpose the coordinates.
     */
    private ApiGeoLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ApiGeoLocation> CREATOR = new Parcelable.Creator<ApiGeoLocation>() {
        @Override
        public ApiGeoLocation createFromParcel(Parcel in) {
            return new ApiGeoLocation(in);
        }

        @Override
        public ApiGeoLocation[] newArray(int size) {
            return new ApiGeoLocation[size];
        }
    };
}
