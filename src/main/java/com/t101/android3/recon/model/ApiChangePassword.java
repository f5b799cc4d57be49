/*
 * Parcelable request holding the current password and a new password as two strings.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiChangePassword implements Parcelable
{
    public String CurrentPassword;
    public String NewPassword;

    /**
     * Private, so instances come from a Parcel only through CREATOR; it reads the current password
     * before the new one, mirroring writeToParcel.
     */
    private ApiChangePassword(Parcel in)
    {
        CurrentPassword = in.readString();
        NewPassword = in.readString();
    }

    /**
     * Public constructor that assigns the current and new passwords exactly as passed, nulls
     * included.
     */
    public ApiChangePassword(String currentPassword, String newPassword)
    {
        CurrentPassword = currentPassword;
        NewPassword = newPassword;
    }

    public static final Creator<ApiChangePassword> CREATOR = new Creator<ApiChangePassword>()
    {
        @Override
        public ApiChangePassword createFromParcel(Parcel in)
        {
            return new ApiChangePassword(in);
        }

        @Override
        public ApiChangePassword[] newArray(int size)
        {
            return new ApiChangePassword[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Current password first, then the new one; swapping them would make the reader mix up the
     * two.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(CurrentPassword);
        parcel.writeString(NewPassword);
    }
}
