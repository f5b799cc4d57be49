/*
 * Adds the reported member's id to the base report comment, and parcels the comment followed by
 * the id.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiReportMember extends ApiReportBaseObject {

    @SerializedName("MemberId")
    public int memberId;

    public ApiReportMember()
    {

    }

    protected ApiReportMember(Parcel in) {
        // Reads the comment first because the base writeToParcel writes it before memberId.
        super(in);
        memberId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(memberId);
    }

    /**
     * A separate CREATOR, so rebuilding from a Parcel gives an ApiReportMember rather than the
     * base type.
     */
    public static final Creator<ApiReportMember> CREATOR = new Creator<ApiReportMember>() {
        @Override
        public ApiReportMember createFromParcel(Parcel in) {
            return new ApiReportMember(in);
        }

        @Override
        public ApiReportMember[] newArray(int size) {
            return new ApiReportMember[size];
        }
    };
}
