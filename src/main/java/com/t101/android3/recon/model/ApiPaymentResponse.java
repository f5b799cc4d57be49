/*
 * Wraps the single confirmation message for a payment so it can be passed between Android
 * components as a Parcel; a null message comes back as null after the round trip.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents an API payment response.
 */
public class ApiPaymentResponse implements Parcelable {

    public static final Parcelable.Creator<ApiPaymentResponse> CREATOR = new Parcelable.Creator<ApiPaymentResponse>() {
        @Override
        public ApiPaymentResponse createFromParcel(Parcel in) {
            return new ApiPaymentResponse(in);
        }

        @Override
        public ApiPaymentResponse[] newArray(int size) {
            return new ApiPaymentResponse[size];
        }
    };
    public String ConfirmationMessage;

    /**
     * Leaves ConfirmationMessage null until it is set.
     */
    public ApiPaymentResponse() {

    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    private ApiPaymentResponse(Parcel in) {
        ConfirmationMessage = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ConfirmationMessage);
    }
}
