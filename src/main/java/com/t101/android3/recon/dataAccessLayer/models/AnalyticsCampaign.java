package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marketing campaign that brought a registration. Nothing in the app fills one in, so it is sent as null.
 */
public class AnalyticsCampaign implements Parcelable {

    public AnalyticsCampaign() {
    }

    protected AnalyticsCampaign(Parcel in) {
    }

    public static final Creator<AnalyticsCampaign> CREATOR = new Creator<AnalyticsCampaign>() {
        @Override
        public AnalyticsCampaign createFromParcel(Parcel in) {
            return new AnalyticsCampaign(in);
        }

        @Override
        public AnalyticsCampaign[] newArray(int size) {
            return new AnalyticsCampaign[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
