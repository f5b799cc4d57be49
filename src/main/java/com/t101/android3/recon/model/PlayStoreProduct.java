/*
 * Read-only copy of one billing-library SkuDetails entry, keeping its SKU, description, currency
 * code, display price text and a numeric price.
 */
package com.t101.android3.recon.model;

import com.android.billingclient.api.SkuDetails;

public class PlayStoreProduct {
    private static final long MICRO_DIVIDER = 1000000L;
    private final String sku;
    private final String priceFormatted;
    private final String description;
    private final String currencyCode;
    private final double price;

    public PlayStoreProduct(SkuDetails normal) {
        this.sku = normal.getSku();
        this.priceFormatted = normal.getPrice();
        this.description = normal.getDescription();
        this.currencyCode = normal.getPriceCurrencyCode();
        // The library gives the price in millionths of a unit, so 4990000 micros becomes 4.99. The
        // cast to double comes first so the cents are not lost to long division.
        this.price =  (double) normal.getPriceAmountMicros() / MICRO_DIVIDER;
    }


    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceFormatted() {
        return priceFormatted;
    }

    public String getSku() {
        return sku;
    }
}
