/*
 * Wraps the Play billing client for one screen's purchases. The constructor builds the client with
 * a purchase listener and pending-purchase support, then starts the connection. A successful setup
 * reports availability and consumes past purchases. `queryProducts` and `querySubscriptions`
 * append their results to one shared details list. Callers must load products and call
 * `setProductSku`, and usually `setOrderId`, before `launchBillingFlow`. Each completed purchase
 * is consumed and, unless it is already acknowledged, sent to the server with that SKU and order
 * id. Errors all go to `onConnectionError`, and `dispose` cancels pending server calls.
 */
package com.t101.android3.recon.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiPlayStorePurchase;
import com.t101.android3.recon.model.PlayStoreProduct;
import com.t101.android3.recon.repositories.services.IPlayStorePaymentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlayStorePaymentsAdapter {

    private final BillingClient billingClient;
    private final OnBillingConnectionAvailable onConnectionAvailable;
    private final OnBillingConnectionError onConnectionError;
    private final OnPurchaseConsumed onPurchaseConsumed;
    /**
     * Consumes purchases on the billing client, both historical ones after setup and each new
     * purchase.
     */
    private PlayStorePurchasesConsumer purchasesConsumer = new PlayStorePurchasesConsumer();
    private final String packageName;
    /**
     * The SKU and order id are stamped on every purchase sent to the server, so they must be set
     * before the purchase completes.
     */
    private String productSku;
    private String orderId;
    private CompositeSubscription subscriptions;
    // The billing library answers each query on its own thread, so both lists may be appended at once.
    private List<SkuDetails> skuDetailsList = Collections.synchronizedList(new ArrayList<>());

    public interface OnBillingConnectionAvailable {
        void onAvailable();
    }

    public interface OnBillingConnectionError {
        void onError(String errorCode);
    }

    public interface OnPurchaseConsumed {
        void onConsumed();
    }

    public interface OnProductListAvailable {
        void onProductsLoaded();
    }

    public interface OnSubListAvailable {
        void onSubsLoaded();
    }

    public PlayStorePaymentsAdapter(Context context,
                                    OnBillingConnectionAvailable onConnectionAvailable,
                                    OnBillingConnectionError onConnectionError,
                                    OnPurchaseConsumed onPurchaseConsumed) {

        this.subscriptions = new CompositeSubscription();
        this.onConnectionAvailable = onConnectionAvailable;
        this.onConnectionError = onConnectionError;
        this.onPurchaseConsumed = onPurchaseConsumed;
        this.billingClient = BillingClient.newBuilder(context).setListener(new PurchaseListener()).enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingStateListener());
        // Used only when a purchase carries no package name of its own.
        this.packageName = context.getApplicationInfo().packageName;
    }

    private void sendPurchaseToServer(Purchase purchase) {

        // Already acknowledged purchases are not sent again.
        if (purchase == null || purchase.isAcknowledged()) {
            return;
        }

        ApiPlayStorePurchase apiPurchase = new ApiPlayStorePurchase(purchase);

        if (TextUtils.isEmpty(apiPurchase.getPackageName())) {
            apiPurchase.setPackageName(packageName);
        }

        // The SKU and order id are set from the values last given to `setProductSku` and
        // `setOrderId`, which may be null if never set.
        apiPurchase.setProductSku(this.productSku);
        apiPurchase.setOrderId(this.orderId);

        T101Application app = T101Application.getInstance();

        IPlayStorePaymentService purchaseApi = app.getApiRetrofit().create(IPlayStorePaymentService.class);

        Subscription playStoreSubscription = purchaseApi.submitPlayStorePurchase(apiPurchase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseResponse, this::onPurchaseError);

        // Kept in the composite so that `dispose` can cancel the call if the screen goes away
        // first.
        this.subscriptions.add(playStoreSubscription);
    }

    private void onPurchaseResponse(Response<Void> result) {

        // A non-2xx reply goes down the same path as a thrown error, so `onConsumed` fires only
        // for a successful server response.
        if (!result.isSuccessful()) {

            RestApiException ex = new RestApiException(result);
            this.onPurchaseError(ex);

            return;
        }

        this.onPurchaseConsumed.onConsumed();
    }

    private SkuDetails findSkuDetails(String productSku) {

        // A linear scan that returns the first entry with a matching SKU. A null SKU never
        // matches, so the result is null.
        for (int i = 0; i < this.skuDetailsList.size(); i++) {

            SkuDetails skuDetails = this.skuDetailsList.get(i);

            if (skuDetails.getSku().equals(productSku)) {
                return skuDetails;
            }
        }

        return null;
    }

    private void onProductDetailsLoaded(OnProductListAvailable callback,
                                        BillingResult result,
                                        List<SkuDetails> skuDetailsList) {

        // On a non-OK result, the list is left unchanged and the products callback is never
        // called.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {

            this.onConnectionError.onError(result.getDebugMessage());
            return;
        }

        // Results are appended, not replaced. Querying the same SKU twice leaves two entries, and
        // lookups return the first.
        this.skuDetailsList.addAll(skuDetailsList);
        callback.onProductsLoaded();
    }

    private void onSubDetailsLoaded(OnSubListAvailable callback,
                                    BillingResult result,
                                    List<SkuDetails> skuDetailsList) {

        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {

            this.onConnectionError.onError(result.getDebugMessage());
            return;
        }

        this.skuDetailsList.addAll(skuDetailsList);
        callback.onSubsLoaded();
    }

    private void onPurchaseError(Throwable error) {

        String errorMessage = error.getLocalizedMessage();

        // A null or empty message is replaced with a fixed text, so the error callback always gets
        // something readable.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "An error was thrown during the purchase consumption flow";
        }

        this.onConnectionError.onError(errorMessage);
    }

    public void dispose() {

        // After `unsubscribe`, the composite cancels any subscription added later, so purchases
        // sent to the server after `dispose` are cancelled as soon as they start.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    private class BillingStateListener implements BillingClientStateListener {

        @Override
        public void onBillingSetupFinished(BillingResult result) {

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                // Availability is reported before past purchases are consumed, so the caller can
                // start queries while consumption is still running.
                onConnectionAvailable.onAvailable();
                purchasesConsumer.ensureHistoricalPurchasesConsumed(billingClient);
            } else {
                onConnectionError.onError(result.getDebugMessage());
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    private class PurchaseListener implements PurchasesUpdatedListener {

        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

            // An error is reported here only when the code is non-OK and the debug message is
            // non-empty. A non-OK result with an empty message falls through to the purchases
            // check, which reports it as an empty string when the list is null.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK &&
                    !TextUtils.isEmpty(result.getDebugMessage())) {

                onConnectionError.onError(result.getDebugMessage());
                return;
            }
            if (purchases == null) {

                onConnectionError.onError("");
                return;
            }

            for (int i = 0; i < purchases.size(); i++) {

                Purchase purchase = purchases.get(i);

                // Consumption and the server call both start for each purchase. The server call
                // proceeds without waiting for consumption.
                purchasesConsumer.consumePurchases(billingClient, purchase);
                sendPurchaseToServer(purchase);
            }
        }
    }

    /**
     * Returns null when no loaded details match, for example before the queries have finished.
     */
    public PlayStoreProduct getProduct(String productId) {

        for (int i = 0; i < skuDetailsList.size(); i++) {

            SkuDetails skuDetails = skuDetailsList.get(i);

            if (skuDetails.getSku().equals(productId)) {
                return new PlayStoreProduct(skuDetails);
            }
        }

        return null;
    }

    public void launchBillingFlow(AppCompatActivity activity) {

        // Requires the details for the current SKU to be loaded already. Calling this before a
        // query completes, or with no SKU set, reports "No Products Found".
        if (skuDetailsList != null && skuDetailsList.size() > 0 && findSkuDetails(productSku) != null) {

            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(findSkuDetails(productSku)).build();

            BillingResult responseCode = this.billingClient.launchBillingFlow(activity, billingFlowParams);
            int transactionResponse = responseCode.getResponseCode();

            if (transactionResponse != BillingClient.BillingResponseCode.OK) {

                // Codes that the translator maps to null are silently ignored.
                String message = PlayStoreBillingResponseTranslator.Companion.translate(transactionResponse);

                if (message != null) {
                    this.onConnectionError.onError(message);
                }
            }
        } else {

            this.onConnectionError.onError("No Products Found");
        }
    }

    public void queryProducts(ArrayList<String> productSkus, OnProductListAvailable callback) {

        SkuDetailsParams productParams = SkuDetailsParams
                .newBuilder()
                .setSkusList(productSkus)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        // The lambda's first parameter is the `BillingResult`, not a numeric code. In-app products
        // and subscriptions share one list.
        this.billingClient.querySkuDetailsAsync(productParams, (responseCode, skuDetailsList) -> onProductDetailsLoaded(callback, responseCode, skuDetailsList));
    }

    public void querySubscriptions(ArrayList<String> subscriptionSkus, OnSubListAvailable callback) {

        SkuDetailsParams subParams = SkuDetailsParams
                .newBuilder()
                .setSkusList(subscriptionSkus)
                .setType(BillingClient.SkuType.SUBS)
                .build();

        // Subscription details go into the same list as products, so `getProduct` and
        // `launchBillingFlow` find either kind by SKU.
        this.billingClient.querySkuDetailsAsync(subParams, (responseCode, skuDetailsList) -> onSubDetailsLoaded(callback, responseCode, skuDetailsList));
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }
}
