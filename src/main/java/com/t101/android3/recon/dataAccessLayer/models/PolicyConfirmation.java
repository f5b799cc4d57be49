/*
 * Records whether the privacy policy and the terms and conditions were accepted, as two booleans
 * under Gson JSON keys, and parcels them as one byte each.
 */
package com.t101.android3.recon.dataAccessLayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PolicyConfirmation implements Parcelable {

    @SerializedName("PrivacyPolicy")
    boolean privacyPolicy;

    @SerializedName("TermsAndConditions")
    boolean termsAndConditions;

    protected PolicyConfirmation(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, privacy policy first.
        privacyPolicy = in.readByte() != 0;
        termsAndConditions = in.readByte() != 0;
    }

    public static final Creator<PolicyConfirmation> CREATOR = new Creator<PolicyConfirmation>() {
        @Override
        public PolicyConfirmation createFromParcel(Parcel in) {
            return new PolicyConfirmation(in);
        }

        @Override
        public PolicyConfirmation[] newArray(int size) {
            return new PolicyConfirmation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (privacyPolicy ? 1 : 0));
        dest.writeByte((byte) (termsAndConditions ? 1 : 0));
    }

    /**
     * The only public constructor; both flags are stored exactly as passed, privacy policy first
     * and then terms.
     */
    public PolicyConfirmation(boolean hasReadPrivacyPolicty, boolean hasAgreedToTermsAndConditions) {
        privacyPolicy = hasReadPrivacyPolicty;
        termsAndConditions = hasAgreedToTermsAndConditions;
    }
}
