/*
 * Purchasable membership product from the server, with duration, price, currency, store SKUs and
 * promotion flags. Gson maps it into private fields, which getters expose. Its parcel constructor
 * reads sixteen values in the order writeToParcel writes them. getDurationText builds a pluralised
 * day or month phrase from resources, and getPriceText formats the price with the currency symbol
 * and caches the result. setPrice, setSku and setPriceText overwrite those values.
 */
package com.t101.android3.recon.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.R;

import java.text.DecimalFormat;

public class ApiMembershipProduct implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("DurationDays")
    private int durationDays;

    @SerializedName("DurationMonths")
    private int durationMonths;

    @SerializedName("IsRecurring")
    private boolean isRecurring;

    @SerializedName("RegionalPricingProductId")
    private int regionPricingProductId;

    @SerializedName("PaymentProviderId")
    private int paymentProviderId;

    @SerializedName("CurrencyIsoCode")
    private String currencyIsoCode;

    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    @SerializedName("Price")
    private double price;

    @SerializedName("PriceBandId")
    private int priceBandId;

    @SerializedName("Sku")
    private String sku;

    @SerializedName("DiscountedSku")
    private String discountedSku;

    @SerializedName("IsPopular")
    private boolean isPopular;

    @SerializedName("SavingsPercentage")
    private int savings;

    @SerializedName("PricePerPeriod")
    private double pricePerPeriod;

    /**
     * Not parcelled, so an instance rebuilt from a parcel computes it again on its first
     * getPriceText call.
     */
    private String priceText;

    public ApiMembershipProduct() {
    }

    protected ApiMembershipProduct(Parcel in) {
        id = in.readInt();
        name = in.readString();
        durationDays = in.readInt();
        durationMonths = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        isRecurring = in.readByte() != 0;
        regionPricingProductId = in.readInt();
        paymentProviderId = in.readInt();
        currencyIsoCode = in.readString();
        currencySymbol = in.readString();
        price = in.readDouble();
        priceBandId = in.readInt();
        sku = in.readString();
        discountedSku = in.readString();
        isPopular = in.readByte() != 0;
        savings = in.readInt();
        pricePerPeriod = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(durationDays);
        dest.writeInt(durationMonths);
        dest.writeByte((byte) (isRecurring ? 1 : 0));
        dest.writeInt(regionPricingProductId);
        dest.writeInt(paymentProviderId);
        dest.writeString(currencyIsoCode);
        dest.writeString(currencySymbol);
        dest.writeDouble(price);
        dest.writeInt(priceBandId);
        dest.writeString(sku);
        dest.writeString(discountedSku);
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeInt(savings);
        dest.writeDouble(pricePerPeriod);
    }

    public static final Parcelable.Creator<ApiMembershipProduct> CREATOR = new Parcelable.Creator<ApiMembershipProduct>() {
        @Override
        public ApiMembershipProduct createFromParcel(Parcel in) {
            return new ApiMembershipProduct(in);
        }

        @Override
        public ApiMembershipProduct[] newArray(int size) {
            return new ApiMembershipProduct[size];
        }
    };

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDiscountedSku() {
        return discountedSku;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public int getDurationMonths() {
        return durationMonths;
    }

    public String getDurationText(Resources resources) {
        // Days take priority over months: 7 days and 1 month gives the days phrase. When both are
        // 0 the result is an empty string.
        if(durationDays > 0) {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 3 picks the form for 3 and inserts "3".
            return resources.getQuantityString(R.plurals.numberOfDays, durationDays, durationDays);
        } else if(durationMonths > 0) {
            return resources.getQuantityString(R.plurals.numberOfMonths, durationMonths, durationMonths);
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPaymentProviderId() {
        return paymentProviderId;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceBandId() {
        return priceBandId;
    }

    public double getPricePerPeriod() {
        return pricePerPeriod;
    }

    public String getPriceText() {
        // Formats only while the cache is null or empty. A text set through setPriceText is
        // therefore kept, and a later setPrice does not change an already cached text.
        if(TextUtils.isEmpty(priceText)) {
            // "#.00" always gives two decimals but no required integer digit: with symbol "£", 9.5
            // gives "£9.50" and 0.99 gives "£.99". The separator follows the default locale.
            DecimalFormat format = new DecimalFormat("#.00");
            // A null currency symbol turns into the text "null" through string concatenation.
            priceText = getCurrencySymbol() + format.format(getPrice());
        }
        return priceText;
    }

    public int getRegionPricingProductId() {
        return regionPricingProductId;
    }

    public int getSavings() {
        return savings;
    }

    public String getSku() {
        return sku;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public boolean isRecurring() {
        return isRecurring;
    }

    /**
     * A price text that is already cached keeps showing the old price until setPriceText(null)
     * clears it.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
