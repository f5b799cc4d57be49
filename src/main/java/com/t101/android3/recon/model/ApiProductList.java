/*
 * Bundles single-payment and recurring products with the country and payment card lists in one
 * object.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiProductList implements Serializable{
    public List<ApiProduct> SinglePaymentProducts;
    public List<ApiProduct> RecurringProducts;
    public List<ApiCountry> CountryList;
    public List<ApiCard> PaymentCardList;
}
