/*
 * Billing type with one accessor, getSku, declared to yield a String.
 */
package com.t101.android3.recon.billing;

public class SkuDetails {

  public String getSku() {
    throw null;
  }
}
