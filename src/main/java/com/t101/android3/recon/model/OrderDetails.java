/*
 * Order record that Gson fills from JSON keys named in SerializedName and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel is read back by position. The id and every Date
 * field are never written, so a copy rebuilt from a parcel has them null.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class OrderDetails implements Parcelable {
	@SerializedName("Id")
	public UUID id;
	@SerializedName("Created")
	public Date createdTimestamp;
	@SerializedName("Processed")
	public Date processedTimestamp;
	@SerializedName("MembershipExpiryDate")
	public java.util.Date expiryDate;
	@SerializedName("Duration")
	public int duration;
	@SerializedName("RegionId")
	public int regionId;
	@SerializedName("ProfileId")
	public int profileId;
	@SerializedName("GiftRecipientId")
	public int giftRecipientId;

	@SerializedName("Attempts")
	public int attempts;
	@SerializedName("LastAttempt")
	public Date lastAttempt;

	@SerializedName("Type")
	public int type;
	@SerializedName("CurrencySymbol")
	public String currencySymbol;
	@SerializedName("Currency")
	public String currency;
	
	@SerializedName("DeviceType")
	public int deviceType;

	@SerializedName("AppleProductId")
	public int appleProductId;

	@SerializedName("Customer")
	public Customer customer;

	@SerializedName("PurchaseUrl")
	public String purchaseUrl;

	public OrderDetails(){}

	/**
	 * Android uses this creator to rebuild instances. It hands each parcel to the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
		public OrderDetails createFromParcel(Parcel pc) {
			return new OrderDetails(pc);
		}
		public OrderDetails[] newArray(int size) {
			return new OrderDetails[size];
		}
	};

	/**
	 * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
	 * a field on one side only would shift every later read.
	 */
	protected OrderDetails(Parcel pc){
		duration = pc.readInt();
		currencySymbol = pc.readString();
		currency = pc.readString();
		regionId = pc.readInt();
		type = pc.readInt();
		profileId = pc.readInt();
		giftRecipientId = pc.readInt();
		attempts = pc.readInt();

		appleProductId = pc.readInt();
		deviceType = pc.readInt();

		// Customer's class loader is passed so the nested Parcelable can be found and rebuilt.
		customer = pc.readParcelable(Customer.class.getClassLoader());
		purchaseUrl = pc.readString();


	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeInt(duration);
		dest.writeString(currencySymbol);
		dest.writeString(currency);
		dest.writeInt(regionId);
		dest.writeInt(type);
		dest.writeInt(profileId);
		dest.writeInt(giftRecipientId);
		dest.writeInt(attempts);

		dest.writeInt(appleProductId);
		dest.writeInt(deviceType);

		// The caller's flags are passed through to the nested customer.
		dest.writeParcelable(customer, flags);
		dest.writeString(purchaseUrl);
	}
}
