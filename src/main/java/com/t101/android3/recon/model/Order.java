/*
 * Describes a payment order that Gson maps from JSON keys and that can be passed through a Parcel.
 * Only duration and type are written and read, in that order, so amount, profileId, currencySymbol
 * and deviceType keep their defaults in a copy rebuilt by CREATOR.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.enums.DeviceType;

public class Order implements Parcelable {
	
  public static final int STANDARD = 0;
  public static final int GIFT_MEMBERSHIP = 1;
  public static final int RECURRING = 2;
  public static final int EDIT_RECURRING = 3;
	
	/**
	 * Define an order type.
	 */
  @IntDef({STANDARD, GIFT_MEMBERSHIP, RECURRING, EDIT_RECURRING})
  public static @interface orderType {
	}
	
	@SerializedName("Amount")
  public double amount;
  @SerializedName("ProfileId")
  public int profileId;
  @SerializedName("CurrencySymbol")
  public String currencySymbol;
  @SerializedName("Duration")
  public int duration;
	@orderType
	@SerializedName("Type")
  public int type;
  @SerializedName("DeviceType")
  public DeviceType deviceType;

  public Order() {

  }

	/**
	 * Reads duration and then type, in the same order writeToParcel writes them.
	 */
	protected Order(Parcel in) {
    this();
		duration = in.readInt();
		type = in.readInt();
	}

	public static final Creator<Order> CREATOR = new Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel in) {
			return new Order(in);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Check whether current order type is recurring type<br/>
	 * @return true if current order type is recurring, false otherwise
	 */
  public boolean isRecurring() {
		// Both RECURRING and EDIT_RECURRING count as recurring; STANDARD, GIFT_MEMBERSHIP and any
		// other int return false.
		return type == EDIT_RECURRING || type == RECURRING;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(duration);
		dest.writeInt(type);
	}
}
