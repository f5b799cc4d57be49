/*
 * Login payload carrying email, password, GMT offset, installation id, user agent and verification
 * token, named for JSON by SerializedName and passable as a Parcelable.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.helpers.RestApiHelper;

public class ApiAuthentication implements Parcelable
{
    @SerializedName("Email")
    public String email;

    @SerializedName("Password")
    public String password;

    @SerializedName("GmtOffset")
    public double gmtOffset;

    @SerializedName("InstallationId")
    public String installationId;

    @SerializedName("UserAgent")
    public String userAgent;

    @SerializedName("VerificationToken")
    public String verificationToken;

    /**
     * New instances take their user agent from RestApiHelper; the other fields stay null or 0
     * until the caller sets them.
     */
    public ApiAuthentication()
    {
        userAgent = RestApiHelper.getUserAgent();
    }

    /**
     * Does not call RestApiHelper, so the user agent is the one that was parceled; the six fields
     * are read in the same order writeToParcel uses.
     */
    protected ApiAuthentication(Parcel in)
    {
        email = in.readString();
        password = in.readString();
        gmtOffset = in.readDouble();
        installationId = in.readString();
        userAgent = in.readString();
        verificationToken = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * CREATOR is declared after the constructors, but it is still the public static field Android
     * uses to rebuild instances from a Parcel.
     */
    public static final Creator<ApiAuthentication> CREATOR = new Creator<ApiAuthentication>()
    {
        @Override
        public ApiAuthentication createFromParcel(Parcel in)
        {
            return new ApiAuthentication(in);
        }

        @Override
        public ApiAuthentication[] newArray(int size)
        {
            return new ApiAuthentication[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(email);
        dest.writeString(password);
        dest.writeDouble(gmtOffset);
        dest.writeString(installationId);
        dest.writeString(userAgent);
        dest.writeString(verificationToken);
    }
}
