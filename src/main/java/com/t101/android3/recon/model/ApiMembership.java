/*
 * Membership status record with headline text, billing details, premium days and current price,
 * which Android can parcel. Type drives both checks: 1 means premium and 2 means recurring, so at
 * most one of them is true. The parcel holds only the ten int, float and String fields.
 * CurrentProductDuration and both dates are therefore null on any instance rebuilt from a parcel.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

public class ApiMembership implements Parcelable {

    public int Id;
    public int Type;
    public String HeadlineText;
    public String Text;
    public int RecurringBillingId;
    public String RecurringBillingCancellationNotice;
    public int PremiumMembershipDaysRemaining;
    public float CurrentProductPrice;
    public String CurrencySymbol;
    public String CurrencyIsoCode;

    public MembershipDuration CurrentProductDuration;

    public Date PremiumMembershipExpires;
    public Date RecurringBillingUpdateDate;

    public ApiMembership() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A new field has to be added to both
     * methods at the same position.
     */
    protected ApiMembership(Parcel in) {
        Id = in.readInt();
        Type = in.readInt();
        HeadlineText = in.readString();
        Text = in.readString();
        RecurringBillingId = in.readInt();
        RecurringBillingCancellationNotice = in.readString();
        PremiumMembershipDaysRemaining = in.readInt();
        CurrentProductPrice = in.readFloat();
        CurrencySymbol = in.readString();
        CurrencyIsoCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(Type);
        dest.writeString(HeadlineText);
        dest.writeString(Text);
        dest.writeInt(RecurringBillingId);
        dest.writeString(RecurringBillingCancellationNotice);
        dest.writeInt(PremiumMembershipDaysRemaining);
        dest.writeFloat(CurrentProductPrice);
        dest.writeString(CurrencySymbol);
        dest.writeString(CurrencyIsoCode);
    }

    public static final Parcelable.Creator<ApiMembership> CREATOR = new Parcelable.Creator<ApiMembership>() {
        @Override
        public ApiMembership createFromParcel(Parcel in) {
            return new ApiMembership(in);
        }

        @Override
        public ApiMembership[] newArray(int size) {
            return new ApiMembership[size];
        }
    };

    public boolean isPremium() {
        return Type == 1;
    }

    public boolean isRecurring() {
        return Type == 2;
    }

    @Override
    public String toString() {
        // Locale.US keeps the %d values in plain ASCII digits whatever the device locale is,
        // giving for example "ApiMembership Id: 7, Type: 1, HeadlineText: ..., Text: ...".
        return String.format(Locale.US, "ApiMembership Id: %d, Type: %d, HeadlineText: %s, Text: %s", Id, Type, HeadlineText, Text);
    }
}
