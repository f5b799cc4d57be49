/*
 * Describes a Google Play Billing purchase in a form Gson turns into JSON and Android can pass as
 * a Parcel. One constructor copies fields from the billing library's Purchase and leaves orderId
 * and productSku null. The setters then fill those two fields and can replace packageName. The
 * parcel constructor and writeToParcel keep the same nine-field order.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.Purchase;
import com.google.gson.annotations.SerializedName;

public class ApiPlayStorePurchase implements Parcelable {

    /**
     * Android looks up this static field by name to recreate purchases from a Parcel.
     */
    public static final Creator<ApiPlayStorePurchase> CREATOR = new Creator<ApiPlayStorePurchase>() {
        @Override
        public ApiPlayStorePurchase createFromParcel(Parcel in) {
            return new ApiPlayStorePurchase(in);
        }

        @Override
        public ApiPlayStorePurchase[] newArray(int size) {
            return new ApiPlayStorePurchase[size];
        }
    };
    /**
     * Gson uses each annotated name as the JSON key, so Java field names can differ from the keys;
     * for example, timestamp is written as PurchaseTime.
     */
    @SerializedName("PurchaseToken")
    private String purchaseToken;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("PlayStoreOrderId")
    private String playStoreOrderId;
    @SerializedName("OriginalPayload")
    private String originalPayload;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("ProductSku")
    private String productSku;
    @SerializedName("PurchaseState")
    private int purchaseState;
    @SerializedName("PurchaseTime")
    private long timestamp;
    @SerializedName("Acknowledged")
    private boolean acknowledged;


    /**
     * Reads the nine values in the order writeToParcel writes them, and rebuilds acknowledged from
     * a byte where nonzero means true.
     */
    protected ApiPlayStorePurchase(Parcel in) {
        purchaseToken = in.readString();
        orderId = in.readString();
        playStoreOrderId = in.readString();
        originalPayload = in.readString();
        packageName = in.readString();
        productSku = in.readString();
        purchaseState = in.readInt();
        timestamp = in.readLong();
        acknowledged = in.readByte() != 0;
    }

    /**
     * The Play order id goes into playStoreOrderId, not orderId, and originalPayload keeps the
     * JSON text that getOriginalJson returns.
     */
    public ApiPlayStorePurchase(Purchase purchase) {
        this.purchaseToken = purchase.getPurchaseToken();
        this.playStoreOrderId = purchase.getOrderId();
        this.originalPayload = purchase.getOriginalJson();
        this.packageName = purchase.getPackageName();
        this.purchaseState = purchase.getPurchaseState();
        this.timestamp = purchase.getPurchaseTime();
        this.acknowledged = purchase.isAcknowledged();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(purchaseToken);
        dest.writeString(orderId);
        dest.writeString(playStoreOrderId);
        dest.writeString(originalPayload);
        dest.writeString(packageName);
        dest.writeString(productSku);
        dest.writeInt(purchaseState);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (acknowledged ? 1 : 0));
    }
}
