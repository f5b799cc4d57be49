/*
 * Wraps one UUID, mapped from the JSON key Id, that can be passed in a Parcel.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiApplicationIdentifier implements Parcelable
{
    public static final Creator<ApiApplicationIdentifier> CREATOR = new Creator<ApiApplicationIdentifier>()
    {
        @Override
        public ApiApplicationIdentifier createFromParcel(Parcel in) { return new ApiApplicationIdentifier(in); }

        @Override
        public ApiApplicationIdentifier[] newArray(int size)
        {
            return new ApiApplicationIdentifier[size];
        }
    };
    @SerializedName("Id")
    public UUID id;

    public ApiApplicationIdentifier()
    {
    }

    /**
     * The UUID travels as a Java-serialized object, so this cast matches writeToParcel's
     * writeSerializable, and a null id round-trips as null.
     */
    protected ApiApplicationIdentifier(Parcel in)
    {
        id = (UUID) in.readSerializable();
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * getId and setId access the same public field that Gson fills.
     */
    public UUID getId()
    {
        return id;
    }

    public void setId(UUID id)
    {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(id); }
}
