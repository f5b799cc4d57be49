/*
 * Parcelable holder of an account email, written and read as a single string.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiAccount implements Parcelable
{
    public static final Creator<ApiAccount> CREATOR = new Creator<ApiAccount>()
    {
        @Override
        public ApiAccount createFromParcel(Parcel in)
        {
            return new ApiAccount(in);
        }

        @Override
        public ApiAccount[] newArray(int size)
        {
            return new ApiAccount[size];
        }
    };
    public String Email;

    public ApiAccount()
    {
    }

    /**
     * Chains to the empty constructor, then reads the one string that writeToParcel wrote; a null
     * Email round-trips as null.
     */
    public ApiAccount(Parcel in)
    {
        this();
        Email = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(Email);
    }
}
