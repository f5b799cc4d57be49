/*
 * Describes a purchasable product, with its store SKUs and its discount eligibility, and passes it
 * between components as a Parcelable. Only the parcel constructor is declared, and CREATOR is the
 * way a Parcel reaches it.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiMobileProduct implements Parcelable {
    public int Id;
    public int Duration;
    public String Sku;
    public String DiscountedSku;
    /**
     * This is a nullable Boolean, so the parcel must encode three states instead of two.
     */
    private Boolean EligibleForDiscount;

    protected ApiMobileProduct(Parcel in) {
        Id = in.readInt();
        Duration = in.readInt();
        Sku = in.readString();
        DiscountedSku = in.readString();
        // Byte 0 restores null, 1 restores true and any other value restores false; e.g.
        // writeToParcel sends false as 2, and 2 == 1 is false, so false comes back.
        byte tmpEligibleForDiscount = in.readByte();
        EligibleForDiscount = tmpEligibleForDiscount == 0 ? null : tmpEligibleForDiscount == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(Duration);
        dest.writeString(Sku);
        dest.writeString(DiscountedSku);
        dest.writeByte((byte) (EligibleForDiscount == null ? 0 : EligibleForDiscount ? 1 : 2));
    }

    public static final Creator<ApiMobileProduct> CREATOR = new Creator<ApiMobileProduct>() {
        @Override
        public ApiMobileProduct createFromParcel(Parcel in) {
            return new ApiMobileProduct(in);
        }

        @Override
        public ApiMobileProduct[] newArray(int size) {
            return new ApiMobileProduct[size];
        }
    };
}
