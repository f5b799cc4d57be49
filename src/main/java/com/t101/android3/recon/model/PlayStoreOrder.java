/*
 * Turns a store product and a membership product into an Order for the purchase, filled with the
 * product's duration, currency, price and type, and with the current device type and profile.
 */
package com.t101.android3.recon.model;

import com.t101.android3.recon.T101Application;

public class PlayStoreOrder {
    private final Order order;
    private final ApiMembershipProduct mobileProduct;

    public PlayStoreOrder(PlayStoreProduct playStoreProduct, ApiMembershipProduct mobileProduct) {
        order = new Order();
        this.mobileProduct = mobileProduct;
        // With no store product, the stored Order is left with its defaults, while
        // getMobileProduct still returns the given product.
        if (playStoreProduct == null) {
            return;
        }
        order.duration = mobileProduct.getDurationDays();
        order.currencySymbol = playStoreProduct.getCurrencyCode();
        order.amount = playStoreProduct.getPrice();
        order.deviceType = T101Application.getDeviceType();
        order.profileId = T101Application.getInstance().getProfileId();
        // Recurring products give type 2; every other product gives type 0.
        order.type = mobileProduct.isRecurring() ? 2 : 0;
    }

    public ApiMembershipProduct getMobileProduct() {
        return mobileProduct;
    }

    public Order getOrder() {
        return order;
    }
}
