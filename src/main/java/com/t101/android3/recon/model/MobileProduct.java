/*
 * Represents a purchasable product that can be passed through a Parcel, and computes a percentage
 * saving for its price or discounted price. It compares that price with a reference price scaled
 * from 30 days to the product's Duration. writeToParcel and the private Parcel constructor must
 * keep the same field order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileProduct implements Parcelable {
  public String Price;
  public String Type;
  public int Duration;
  public String Description;
  public String Title;
  public Boolean Discounted;
  public String DiscountedPrice;
  /**
   * Only the Parcel constructor assigns it; while it is 0, getSavings returns 0.
   */
  private int mPriceFor30Days;
  public Boolean Recurring = false;
  public String Sku;

  private MobileProduct(Parcel in) {
    mPriceFor30Days = in.readInt();
    Sku = in.readString();
    Type = in.readString();
    Price = in.readString();
    DiscountedPrice = in.readString();
    Title = in.readString();
    Description = in.readString();
    // readValue keeps a null Boolean as null, which readInt could not do.
    Discounted = (Boolean) in.readValue(null);
    Duration = in.readInt();
    Recurring = (Boolean) in.readValue(null);
  }

  private int getSavings(final String currentPrice) {
    if (!TextUtils.isEmpty(currentPrice) && mPriceFor30Days != 0) {

      final int convertedPrice = convertPriceToInt(currentPrice);
      final double savingsPrice;

      // Scales the 30-day price to the product's length; for example, 500 over 90 days gives 1500.
      savingsPrice = (int) (mPriceFor30Days * (Duration / 30.0));
      // Returns the percent below the scaled price. With 1500 and a price of 1299, 100 - (100 /
      // 1500) * 1299 = 13.4, which truncates to 13.
      return (int) (100 - (100 / savingsPrice) * convertedPrice);
    }
    return 0;
  }

  /**
   * Joins every digit run and ignores separators, so "$12.99" becomes 1299. Text with no digits,
   * or more digits than an int holds, makes parseInt throw NumberFormatException. Empty or null
   * text returns 0.
   */
  public static int convertPriceToInt(final String currentPrice) {
    if (!TextUtils.isEmpty(currentPrice)) {
      Pattern p = Pattern.compile("\\d+");
      Matcher m = p.matcher(currentPrice);
      StringBuilder builder = new StringBuilder();
      while (m.find()) {
        builder.append(currentPrice.substring(m.start(), m.end()));
      }
      return Integer.parseInt(builder.toString());
    }
    return 0;
  }

  public int getDiscountedSavings() {
    return getSavings(DiscountedPrice);
  }

  public int getSavings() {
    return getSavings(Price);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mPriceFor30Days);
    dest.writeString(Sku);
    dest.writeString(Type);
    dest.writeString(Price);
    dest.writeString(DiscountedPrice);
    dest.writeString(Title);
    dest.writeString(Description);
    dest.writeValue(Discounted);
    dest.writeInt(Duration);
    dest.writeValue(Recurring);
  }

  public static final Creator<MobileProduct> CREATOR = new Creator<MobileProduct>() {
    @Override
    public MobileProduct createFromParcel(Parcel in) {
      return new MobileProduct(in);
    }

    @Override
    public MobileProduct[] newArray(int size) {
      return new MobileProduct[size];
    }
  };
}
