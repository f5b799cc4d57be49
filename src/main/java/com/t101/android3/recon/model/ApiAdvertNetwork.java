/*
 * Parcelable record of an advert network's name, placement id and extra settings, all carried as
 * strings.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiAdvertNetwork implements Parcelable
{
    public static final Creator<ApiAdvertNetwork> CREATOR = new Creator<ApiAdvertNetwork>()
    {
        @Override
        public ApiAdvertNetwork createFromParcel(Parcel in) { return new ApiAdvertNetwork(in); }

        @Override
        public ApiAdvertNetwork[] newArray(int size)
        {
            return new ApiAdvertNetwork[size];
        }
    };
    public String Name;
    public String PlacementId;
    public String AdditionalSettings;

    /**
     * Empty constructor for callers that fill the public fields directly.
     */
    public ApiAdvertNetwork()
    {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering either side
     * would shift values into the wrong fields.
     */
    protected ApiAdvertNetwork(Parcel in)
    {
        Name = in.readString();
        PlacementId = in.readString();
        AdditionalSettings = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(Name);
        dest.writeString(PlacementId);
        dest.writeString(AdditionalSettings);
    }
}
