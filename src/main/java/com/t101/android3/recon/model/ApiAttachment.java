/*
 * Attachment reference with an id plus hidden and exists flags, usable both as a Parcelable and
 * through Java serialization.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ApiAttachment implements Parcelable, java.io.Serializable
{
    public static final Creator<ApiAttachment> CREATOR = new Creator<ApiAttachment>()
    {
        @Override
        public ApiAttachment createFromParcel(Parcel in) { return new ApiAttachment(in); }

        @Override
        public ApiAttachment[] newArray(int size)
        {
            return new ApiAttachment[size];
        }
    };

    @SerializedName("Id")
    public UUID id;

    @SerializedName("IsHidden")
    public boolean isHidden;

    @SerializedName("Exists")
    public boolean exists;

    public ApiAttachment()
    {
    }

    /**
     * Reads the id and then the two flags in write order; each flag is one byte, and any non-zero
     * byte means true.
     */
    protected ApiAttachment(Parcel in)
    {
        id = (UUID) in.readSerializable();
        isHidden = in.readByte() != 0;
        exists = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The UUID is written through Java serialization inside the Parcel, then each boolean as 1
        // or 0.
        dest.writeSerializable(id);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeByte((byte) (exists ? 1 : 0));
    }
}
