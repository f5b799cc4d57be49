package com.t101.android3.recon.services

import com.android.billingclient.api.BillingResult

/**
 * Extension helpers for billing results.
 */

fun BillingResult.isSuccessful() = this.responseCode == 0
