/*
 * Holds card, billing and upgrade details for a payment as public fields, and can be passed
 * between Android components as a Parcel. The parcel constructor and writeToParcel must list the
 * fields in the same order, because Parcel values carry no names. OrderId is neither written nor
 * read, so an object rebuilt from a Parcel has a null OrderId.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ApiPaymentInfo implements Parcelable{
    public int CardType;
    public String ShortenedCardNumber;
    public String NameOnCard;
    public String Email;
    public String Country;
    public String CardLockToken;
    public int ExpiryMonth;
    public int ExpiryYear;
    public UUID OrderId;
    public int UpgradeDuration;
    public boolean Recurring;
    public boolean ChangeRecurringBillingDetails;
    public int GiftReceipientProfileId;

    public ApiPaymentInfo() {
    }

    /**
     * Reads twelve values and skips OrderId; swapping two reads of the same type would quietly put
     * values into the wrong fields instead of failing.
     */
    protected ApiPaymentInfo(Parcel in) {
        this();
        CardType = in.readInt();
        ShortenedCardNumber = in.readString();
        NameOnCard = in.readString();
        Email = in.readString();
        Country = in.readString();
        CardLockToken = in.readString();
        ExpiryMonth = in.readInt();
        ExpiryYear = in.readInt();
        UpgradeDuration = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        Recurring = in.readByte() != 0;
        ChangeRecurringBillingDetails = in.readByte() != 0;
        GiftReceipientProfileId = in.readInt();
    }

    public static final Creator<ApiPaymentInfo> CREATOR = new Creator<ApiPaymentInfo>() {
        @Override
        public ApiPaymentInfo createFromParcel(Parcel in) {
            return new ApiPaymentInfo(in);
        }

        @Override
        public ApiPaymentInfo[] newArray(int size) {
            return new ApiPaymentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CardType);
        dest.writeString(ShortenedCardNumber);
        dest.writeString(NameOnCard);
        dest.writeString(Email);
        dest.writeString(Country);
        dest.writeString(CardLockToken);
        dest.writeInt(ExpiryMonth);
        dest.writeInt(ExpiryYear);
        dest.writeInt(UpgradeDuration);
        dest.writeByte((byte) (Recurring ? 1 : 0));
        dest.writeByte((byte) (ChangeRecurringBillingDetails ? 1 : 0));
        dest.writeInt(GiftReceipientProfileId);
    }
}
