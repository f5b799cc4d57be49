/*
 * Parcelable holder of a token, a status and a message string; its only constructor takes a
 * Parcel, which CREATOR supplies.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiCardlockResponse implements Parcelable
{
    public String token;
    public String status;
    public String message;

    /**
     * Reads token, status and message in the order writeToParcel uses; swapping the order on
     * either side would mix up the three strings.
     */
    protected ApiCardlockResponse(Parcel in)
    {
        token = in.readString();
        status = in.readString();
        message = in.readString();
    }

    public static final Creator<ApiCardlockResponse> CREATOR = new Creator<ApiCardlockResponse>()
    {
        @Override
        public ApiCardlockResponse createFromParcel(Parcel in)
        {
            return new ApiCardlockResponse(in);
        }

        @Override
        public ApiCardlockResponse[] newArray(int size)
        {
            return new ApiCardlockResponse[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the three strings in declared field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(token);
        dest.writeString(status);
        dest.writeString(message);
    }
}
