/*
 * Consumes Play Store purchases and reports each failure to Crashlytics.
 * ensureHistoricalPurchasesConsumed asks the billing client for the user's subscription purchases.
 * If that query succeeds, each purchase goes to consumePurchases, which starts its own coroutine
 * and passes the purchase token to consumeAsync. A failed query or a failed consumption becomes a
 * recorded exception instead of an error thrown to the caller.
 */
package com.t101.android3.recon.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayStorePurchasesConsumer {
    private val crashlyticsReporter = CrashlyticsReporter()

    /**
     * Returns at once because the work runs on GlobalScope, outside any screen's lifetime. A null
     * client means the consume is skipped with no report.
     */
    fun consumePurchases(client: BillingClient?, purchase: Purchase) {
        GlobalScope.launch {
            try {
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                withContext(Dispatchers.IO) {
                    client?.consumeAsync(consumeParams) { responseCode, _ ->
                        handleConsumeResult(purchase, responseCode)
                    }
                }
            } catch (ex: Throwable) {
                // Only failures while building the params or starting the call land here. The
                // consume result arrives later, in the callback.
                crashlyticsReporter.recordException(ex)
            }
        }
    }

    fun ensureHistoricalPurchasesConsumed(billingClient: BillingClient) {
        GlobalScope.launch {
            val queryParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(
                queryParams
            ) { responseCode, purchases ->
                handleHistoricalPurchasesResult(billingClient, responseCode, purchases)
            }
        }
    }

    private fun handleConsumeResult(purchase: Purchase, result: BillingResult) {
        // Any non-zero response code counts as failure. The report carries the purchase token, the
        // raw code and the translated message, which appears as "null" for codes the translator
        // does not cover.
        if(!result.isSuccessful())
        {
            crashlyticsReporter.recordException(
                Throwable("Play Store Purchase Consumption Error: ${purchase.purchaseToken} Code: ${result.responseCode}; " +
                        PlayStoreBillingResponseTranslator.translate(result.responseCode))
            )
        }
    }

    private fun handleHistoricalPurchasesResult(client: BillingClient, result: BillingResult, purchases: MutableList<Purchase>?) {
        if(result.isSuccessful())
        {
            val unwrappedPurchases = purchases!!

            for(nextPurchase in unwrappedPurchases)
            {
                // Each purchase gets its own launch, so the consumptions run independently and one
                // failure does not stop the rest.
                consumePurchases(client, nextPurchase)
            }
        } else
        {
            crashlyticsReporter.recordException(
                Throwable("Play Store Historical Purchase Consumption Error: ${result.debugMessage}")
            )
        }
    }
}
