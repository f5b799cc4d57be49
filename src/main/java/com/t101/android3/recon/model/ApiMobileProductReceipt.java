/*
 * Records a store purchase (order id, SKU, token, store type, store user id and buyer profile) and
 * moves it between components as a Parcelable. The private parcel constructor reads the six fields
 * in the order writeToParcel writes them. CREATOR is the only way a Parcel reaches that
 * constructor.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ApiMobileProductReceipt implements Parcelable {

    public ApiMobileProductReceipt()
    {

    }

    private ApiMobileProductReceipt(Parcel in)
    {
        this.StoreOrderId = in.readString();
        this.ProfileId = in.readInt();
        this.Sku = in.readString();
        this.StoreToken = in.readString();
        this.Type = in.readString();
        this.StoreUserId = in.readString();
    }

    /**
     * The name has a capital T, so this method does not override Object.toString; string
     * concatenation and logging of the object do not use it. StoreUserId is left out of the text.
     * Locale.US keeps the %d output free of locale-specific digits.
     */
    public String ToString(){
        return String.format(Locale.US, "Store: %s, StoreOrderId: %s, ProfileId: %d, Sku: %s, StoreToken:%s",
                Type,
                StoreOrderId,
                ProfileId,
                Sku,
                StoreToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StoreOrderId);
        dest.writeInt(this.ProfileId);
        dest.writeString(this.Sku);
        dest.writeString(this.StoreToken);
        dest.writeString(this.Type);
        dest.writeString(this.StoreUserId);
    }


    /**
     * The fields are declared after the methods that use them, which Java allows for instance
     * fields.
     */
    public String Sku;
    public String StoreOrderId;
    public String Type;
    public String StoreToken;
    public int ProfileId;
    public String StoreUserId;

    // Required field that automatically creates the array of the parcelable class
    public static final Parcelable.Creator<ApiMobileProductReceipt> CREATOR = new Parcelable.Creator<ApiMobileProductReceipt>() {
        @Override
        public ApiMobileProductReceipt createFromParcel(Parcel source) {
            return new ApiMobileProductReceipt(source);
        }

        @Override
        public ApiMobileProductReceipt[] newArray(int size) {
            return new ApiMobileProductReceipt[size];
        }
    };
}
