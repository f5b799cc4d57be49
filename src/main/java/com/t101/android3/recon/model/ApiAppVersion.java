/*
 * Parcelable version-check record holding a message, an upgrade URL and a VersionState int, with
 * six state codes from 0 to 5 defined as constants.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApiAppVersion implements Parcelable
{
    public static final Creator<ApiAppVersion> CREATOR = new Creator<ApiAppVersion>()
    {
        @Override
        public ApiAppVersion createFromParcel(Parcel in)
        {
            return new ApiAppVersion(in);
        }

        @Override
        public ApiAppVersion[] newArray(int size)
        {
            return new ApiAppVersion[size];
        }
    };
    /**
     * Only CURRENT is public; the other codes are package-private, so code outside this package
     * can name only CURRENT.
     */
    static final int UNKNOWN = 0;
    public static final int CURRENT = 1;
    static final int DEPRECATED = 2;
    static final int OUT_OF_DATE = 3;
    static final int BLOCKED = 4;
    static final int UNASSIGNED = 5;
    public String Message;
    public int VersionState;
    public String UpgradeUrl;

    public ApiAppVersion()
    {
    }

    private ApiAppVersion(Parcel in)
    {
        Message = in.readString();
        VersionState = in.readInt();
        UpgradeUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(Message);
        dest.writeInt(VersionState);
        dest.writeString(UpgradeUrl);
    }

    /**
     * Source-retained and empty, this annotation is dropped by the compiler and does not restrict
     * which ints VersionState may hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VersionStates
    {

    }
}
