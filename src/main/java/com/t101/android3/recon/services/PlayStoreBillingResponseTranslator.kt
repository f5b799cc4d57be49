/*
 * Turns a Play Billing response code into a message for the user. The codes fall into three
 * groups: the service was lost, the purchase failed outright, or ownership was in conflict. Any
 * other code, including success, gives null, so callers must allow for a missing message.
 */
package com.t101.android3.recon.services

import com.android.billingclient.api.BillingClient

/**
 * Maps the billing response codes we care about to user-facing messages;
 * any other code maps to null.
 */
class PlayStoreBillingResponseTranslator {
    companion object {
        fun translate(code: Int): String? {
            return when (code) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Play Store Service Lost, please try again later"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR -> "There was an error processing your purchase please contact Recon Support"
                // Ownership conflicts get slightly different wording from the general error above,
                // which keeps the two cases apart in reports.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "There was a problem processing your purchase please contact Recon Support"
                else -> null
            }
        }
    }
}
