/*
 * Describes a membership purchase order that Gson maps from JSON keys and that can be passed
 * through a Parcel. Only type and regionalPricingProductId are written and read, in that order, so
 * duration is not carried over to an instance rebuilt by CREATOR.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

public class MembershipProductOrder implements Parcelable {
  /**
   * Values for type; the orderType IntDef below groups them for lint checks.
   */
  public static final int STANDARD = 0;
  public static final int GIFT_MEMBERSHIP = 1;
  public static final int RECURRING = 2;
  public static final int EDIT_RECURRING = 3;

  /**
   * Define an order type.
   */
  @IntDef({STANDARD, GIFT_MEMBERSHIP, RECURRING, EDIT_RECURRING})
  public @interface orderType {
  }

  @SerializedName("MembershipDuration")
  public MembershipDuration duration;
  @SerializedName("RegionalPricingProductId")
  public int regionalPricingProductId;
  @SerializedName("Type")
  public int type;

  public MembershipProductOrder() {
  }

  /**
   * Reads in the same order writeToParcel writes, type first and then regionalPricingProductId.
   */
  protected MembershipProductOrder(Parcel in) {
    type = in.readInt();
    regionalPricingProductId = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(type);
    parcel.writeInt(regionalPricingProductId);
  }

  public static final Creator<MembershipProductOrder> CREATOR = new Creator<MembershipProductOrder>() {
    @Override
    public MembershipProductOrder createFromParcel(Parcel in) {
      return new MembershipProductOrder(in);
    }

    @Override
    public MembershipProductOrder[] newArray(int size) {
      return new MembershipProductOrder[size];
    }
  };
}
