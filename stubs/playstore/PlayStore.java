// Stand-in for the Play Store's billing service on a device, which the billing library binds to
// (action com.android.vending.billing.InAppBillingService.BIND) and calls through its in-process
// interface. It sells the products a test offers, at the test's prices. A buy flow ends unpaid
// unless the test has paid for that product (pay); a paid flow hands the app a purchase, which stays
// owned until the app consumes it. The interface's names are the billing library's (5.1.0).
package playstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzg;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayStore extends Binder implements zze {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Set<String> paidSkus = new HashSet<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>(); // purchase token -> purchase
    private String checkoutSku;

    public PlayStore(Context context) {
        this.context = context;
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Test call: lists a product of the given type ("inapp" or "subs") at a price in micros. */
    public synchronized void offer(String sku, String type, long priceMicros, String currency, String priceText) throws JSONException {
        products.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", priceText)
                .put("price_amount_micros", priceMicros).put("price_currency_code", currency).put("title", sku).put("description", sku));
    }

    /** Test call: the member pays for the product at its next checkout. */
    public synchronized void pay(String sku) {
        paidSkus.add(sku);
    }

    /** The store's checkout screen closing: the result it hands the billing flow for the product being bought. */
    public synchronized Intent checkoutResult() throws JSONException {
        String sku = checkoutSku;
        checkoutSku = null;
        if (sku == null || !paidSkus.remove(sku)) {
            return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED).putExtra("DEBUG_MESSAGE", "The purchase was not paid.");
        }
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject().put("orderId", "GPA." + token).put("packageName", context.getPackageName())
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("acknowledged", false);
        owned.put(token, purchase);
        return new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    public synchronized boolean owns(String sku) {
        return owned.values().stream().anyMatch(p -> sku.equals(p.optString("productId")));
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    private static Bundle response(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }

    @Override // isBillingSupported
    public int zzr(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override // isBillingSupportedExtraParams
    public int zzc(int apiVersion, String packageName, String type, Bundle extraParams) {
        return OK;
    }

    @Override // getSkuDetails
    public synchronized Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            JSONObject product = products.get(sku);
            if (product != null && type.equals(product.optString("type"))) details.add(product.toString());
        }
        Bundle b = response(OK);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    @Override // getSkuDetailsExtraParams
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) {
        return zzk(apiVersion, packageName, type, skus);
    }

    @Override // getBuyIntent
    public synchronized Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!products.containsKey(sku)) return response(ITEM_UNAVAILABLE);
        checkoutSku = sku;
        Bundle b = response(OK);
        Intent checkout = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, checkout, PendingIntent.FLAG_IMMUTABLE));
        return b;
    }

    @Override // getBuyIntentExtraParams
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return zzf(apiVersion, packageName, sku, type, developerPayload);
    }

    @Override // getPurchases
    public synchronized Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            JSONObject product = products.get(purchase.optString("productId"));
            if (product == null || !type.equals(product.optString("type"))) continue;
            skus.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add("");
        }
        Bundle b = response(OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    @Override // getPurchasesExtraParams
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return zzi(apiVersion, packageName, type, continuationToken);
    }

    @Override // consumePurchase
    public synchronized int zza(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    @Override // consumePurchaseExtraParams
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return response(zza(apiVersion, packageName, purchaseToken));
    }

    @Override // acknowledgePurchase: the app consumes its purchases instead
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override // getPurchaseHistory: not kept
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override // subscription replacement: not sold
    public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override // in-app messages: none
    public void zzn(int apiVersion, String packageName, Bundle extraParams, zzg callback) {
    }
}
