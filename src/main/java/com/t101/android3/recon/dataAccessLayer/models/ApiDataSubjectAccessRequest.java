/*
 * Wraps one integer status code from JSON key Status and reports which of four states it is in
 * through isNone, isPending, isReady and isExpired. The single constructor is private and reads
 * the code from a Parcel.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiDataSubjectAccessRequest implements Parcelable {

    @SerializedName("Status")
    private int status;

    private ApiDataSubjectAccessRequest(Parcel in){
        status = in.readInt();
    }

    public static final Creator<ApiDataSubjectAccessRequest> CREATOR = new Creator<ApiDataSubjectAccessRequest>() {
        @Override
        public ApiDataSubjectAccessRequest createFromParcel(Parcel in) {
            return new ApiDataSubjectAccessRequest(in);
        }

        @Override
        public ApiDataSubjectAccessRequest[] newArray(int size) {
            return new ApiDataSubjectAccessRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
    }

    private static boolean statusMatches(int currentStatus, int compareStatus){
        return currentStatus == compareStatus;
    }

    /**
     * Code 4 is expired, 1 is none, 2 is pending and 3 is ready; any other value, including the
     * default 0, makes all four checks return false.
     */
    public boolean isExpired(){
        return statusMatches(status, 4);
    }

    public boolean isNone(){
        return statusMatches(status, 1);
    }

    public boolean isPending(){
        return statusMatches(status, 2);
    }

    public boolean isReady(){
        return statusMatches(status, 3);
    }
}
