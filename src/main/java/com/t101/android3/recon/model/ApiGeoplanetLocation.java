/*
 * Place record that Gson fills from the JSON names in the annotations and that Android passes
 * between components as a Parcelable. The Parcel constructor reads the seven fields in the order
 * writeToParcel writes them, storing the bottom-of-tree flag as a single byte. isValid decides
 * whether the record is usable: it needs a non-negative woeId plus a non-empty name and a
 * non-empty full location.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ApiGeoplanetLocation implements Parcelable {

    @SerializedName("Name")
    public String name;

    @SerializedName("FullLocation")
    public String fullLocation;

    /**
     * Starts at 0 for any instance made with the default constructor, and keeps that value when
     * the JSON has no LocationId.
     */
    @SerializedName("LocationId")
    public int locationId = 0;

    @SerializedName("woeId")
    public int woeId;

    @SerializedName("ISO")
    public String iso;

    @SerializedName("PlaceType")
    public String placeType;

    @SerializedName("BottomOfTree")
    public boolean isBottomOfTree;

    public ApiGeoplanetLocation() {}

    protected ApiGeoplanetLocation(Parcel in) {
        this();

        name = in.readString();
        fullLocation = in.readString();
        locationId = in.readInt();
        woeId = in.readInt();
        iso = in.readString();
        placeType = in.readString();
        // Any non-zero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        isBottomOfTree = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fullLocation);
        dest.writeInt(locationId);
        dest.writeInt(woeId);
        dest.writeString(iso);
        dest.writeString(placeType);
        dest.writeByte((byte) (isBottomOfTree ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Creator<ApiGeoplanetLocation> CREATOR = new Creator<ApiGeoplanetLocation>() {
        @Override
        public ApiGeoplanetLocation createFromParcel(Parcel in) {
            return new ApiGeoplanetLocation(in);
        }

        @Override
        public ApiGeoplanetLocation[] newArray(int size) {
            return new ApiGeoplanetLocation[size];
        }
    };

    public Boolean isValid() {
        // For example, woeId 0 with name "Leeds" and fullLocation "" gives false, because the full
        // location is empty. A null name also counts as empty.
        return woeId >= 0 && TextUtils.isEmpty(name) == false && TextUtils.isEmpty(fullLocation) == false;
    }
}
