/*
 * Parcelable carrier of a publishable id plus pan and cvv strings, built from all three at once.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiCardlockPaymentInfo implements Parcelable
{
    public String publishableId;
    public String pan;
    public String cvv;

    /**
     * The only public way to build one; each field is assigned straight from its argument, so null
     * arguments are stored as null.
     */
    public ApiCardlockPaymentInfo(String publishableId, String pan, String cvv)
    {
        this.publishableId = publishableId;
        this.pan = pan;
        this.cvv = cvv;
    }

    /**
     * Reads publishableId, pan and cvv in exactly the order writeToParcel writes them, since a
     * Parcel keeps no field names.
     */
    protected ApiCardlockPaymentInfo(Parcel in)
    {
        publishableId = in.readString();
        pan = in.readString();
        cvv = in.readString();
    }

    public static final Creator<ApiCardlockPaymentInfo> CREATOR = new Creator<ApiCardlockPaymentInfo>()
    {
        @Override
        public ApiCardlockPaymentInfo createFromParcel(Parcel in)
        {
            return new ApiCardlockPaymentInfo(in);
        }

        @Override
        public ApiCardlockPaymentInfo[] newArray(int size)
        {
            return new ApiCardlockPaymentInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(publishableId);
        dest.writeString(pan);
        dest.writeString(cvv);
    }
}
