/*
 * Carries a customer's email address and country code, which Gson fills from the "EmailAddress"
 * and "CountryCode" JSON keys and which Android passes between components as a Parcelable through
 * CREATOR.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The paying customer of an order.
 */
public class Customer implements Parcelable {

	@SerializedName("EmailAddress")
	public String emailAddress;

	@SerializedName("CountryCode")
	public String countryCode;

	public Customer() {}

	/**
	 * Reads the two strings in the order writeToParcel writes them, email then country; with
	 * either order changed, each value would land in the other field.
	 */
	protected Customer(Parcel pc) {
		emailAddress = pc.readString();
		countryCode = pc.readString();
	}

	public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
		public Customer createFromParcel(Parcel pc) {
			return new Customer(pc);
		}
		public Customer[] newArray(int size) {
			return new Customer[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(emailAddress);
		dest.writeString(countryCode);
	}
}
