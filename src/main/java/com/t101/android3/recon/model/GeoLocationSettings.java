/*
 * Holds eight integer location-tuning values that Gson fills from the JSON keys named in the
 * SerializedName annotations, and lets the object be passed through an Android Parcel.
 * writeToParcel writes the eight ints in a fixed order, and the protected Parcel constructor reads
 * them back in that same order, so the two sequences must always change together. CREATOR is what
 * the platform calls to rebuild an instance, or to allocate an array, from a Parcel.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeoLocationSettings implements Parcelable {
    /**
     * Leaves every field at zero until Gson or a caller assigns it.
     */
    public GeoLocationSettings () {}
    @SerializedName("MaxUpdateInterval")
    public int maxUpdateInterval;
    @SerializedName("MinUpdateInterval")
    public int minUpdateInterval;
    @SerializedName("MaxListenDuration")
    public int maxListenDuration;
    @SerializedName("MinListenDuration")
    public int minListenDuration;
    @SerializedName("DistanceInterval")
    public int distanceInterval;
    @SerializedName("DesiredAccuracy")
    public int desiredAccuracy;
    @SerializedName("AcceptableAccuracy")
    public int acceptableAccuracy;
    @SerializedName("SignificantLocationChangeDistance")
    public int significantLocationChangeDistance;

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read would shift
     * every later value into the wrong field.
     */
    protected GeoLocationSettings(Parcel in) {
        maxUpdateInterval = in.readInt();
        minUpdateInterval = in.readInt();
        maxListenDuration = in.readInt();
        minListenDuration = in.readInt();
        distanceInterval = in.readInt();
        desiredAccuracy = in.readInt();
        acceptableAccuracy = in.readInt();
        significantLocationChangeDistance = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxUpdateInterval);
        dest.writeInt(minUpdateInterval);
        dest.writeInt(maxListenDuration);
        dest.writeInt(minListenDuration);
        dest.writeInt(distanceInterval);
        dest.writeInt(desiredAccuracy);
        dest.writeInt(acceptableAccuracy);
        dest.writeInt(significantLocationChangeDistance);
    }

    public static final Creator<GeoLocationSettings> CREATOR = new Creator<GeoLocationSettings>() {
        @Override
        public GeoLocationSettings createFromParcel(Parcel in) {
            return new GeoLocationSettings(in);
        }

        @Override
        public GeoLocationSettings[] newArray(int size) {
            return new GeoLocationSettings[size];
        }
    };
}
