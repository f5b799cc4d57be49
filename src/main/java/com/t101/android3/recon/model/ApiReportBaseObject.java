/*
 * Holds the comment shared by report requests and puts it in a Parcel. The shown subclasses call
 * super first on both write and read, so the comment leads their Parcel data.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiReportBaseObject implements Parcelable {

    @SerializedName("Comment")
    public String comment;

    public ApiReportBaseObject()
    {

    }
    /**
     * Protected so that subclasses can read the comment before their own fields.
     */
    protected ApiReportBaseObject(Parcel in) {
        comment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
    }

    public static final Creator<ApiReportBaseObject> CREATOR = new Creator<ApiReportBaseObject>() {
        @Override
        public ApiReportBaseObject createFromParcel(Parcel in) {
            return new ApiReportBaseObject(in);
        }

        @Override
        public ApiReportBaseObject[] newArray(int size) {
            return new ApiReportBaseObject[size];
        }
    };
}
