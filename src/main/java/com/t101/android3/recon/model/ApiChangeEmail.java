/*
 * Parcelable request body holding a new email address and the current password, both as strings.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiChangeEmail implements Parcelable
{
    public String EmailAddress;
    public String CurrentPassword;

    /**
     * Private, so only CREATOR rebuilds an instance from a Parcel; it reads the address first,
     * then the password, matching writeToParcel.
     */
    private ApiChangeEmail(Parcel in)
    {
        EmailAddress = in.readString();
        CurrentPassword = in.readString();
    }

    /**
     * Public constructor for callers; stores both values unchanged, including nulls.
     */
    public ApiChangeEmail(String emailAddress, String currentPassword)
    {
        EmailAddress = emailAddress;
        CurrentPassword = currentPassword;
    }

    public static final Creator<ApiChangeEmail> CREATOR = new Creator<ApiChangeEmail>()
    {
        @Override
        public ApiChangeEmail createFromParcel(Parcel in)
        {
            return new ApiChangeEmail(in);
        }

        @Override
        public ApiChangeEmail[] newArray(int size)
        {
            return new ApiChangeEmail[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order of these writes sets the order the private constructor must read them in.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(EmailAddress);
        parcel.writeString(CurrentPassword);
    }
}
