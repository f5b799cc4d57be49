/*
 * Describes one purchasable product: its duration as a number, plus display text for the duration,
 * price, savings and descriptions. The only declared constructor is private and reads from a
 * Parcel in the same order writeToParcel writes.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiProduct implements Parcelable {
    public int Duration;
    public String DurationText;
    public String Price;
    public String Savings;
    public String Description;
    public String FullDescription;

    private ApiProduct(Parcel in) {
        Duration = in.readInt();
        DurationText = in.readString();
        Price = in.readString();
        Savings = in.readString();
        Description = in.readString();
        FullDescription = in.readString();
    }

    public static final Creator<ApiProduct> CREATOR = new Creator<ApiProduct>() {
        @Override
        public ApiProduct createFromParcel(Parcel in) {
            return new ApiProduct(in);
        }

        @Override
        public ApiProduct[] newArray(int size) {
            return new ApiProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Price and Savings travel as strings, so no amounts are calculated here; the int Duration
        // comes first in both directions.
        dest.writeInt(Duration);
        dest.writeString(DurationText);
        dest.writeString(Price);
        dest.writeString(Savings);
        dest.writeString(Description);
        dest.writeString(FullDescription);
    }
}
