/*
 * Pairs an ApiMembershipProduct with an order type and converts them into a MembershipProductOrder
 * on request.
 */
package com.t101.android3.recon.model;

public class AndroidOrder
{
    private int type;
    private ApiMembershipProduct mobileProduct;

    public AndroidOrder(ApiMembershipProduct mobileProduct, int type)
    {
        this.mobileProduct = mobileProduct;
        this.type = type;
    }

    /**
     * Builds a fresh order on each call by copying the product's regional pricing id, days and
     * months into a new MembershipDuration, then the stored type. A null product throws a
     * NullPointerException here.
     */
    public MembershipProductOrder getMembershipProductOrder()
    {
        MembershipProductOrder membershipProductOrder = new MembershipProductOrder();
        membershipProductOrder.regionalPricingProductId = mobileProduct.getRegionPricingProductId();
        membershipProductOrder.duration = new MembershipDuration();
        membershipProductOrder.duration.days = mobileProduct.getDurationDays();
        membershipProductOrder.duration.months = mobileProduct.getDurationMonths();
        membershipProductOrder.type = type;
        return membershipProductOrder;
    }

    public ApiMembershipProduct getMobileProduct()
    {
        return mobileProduct;
    }
}
