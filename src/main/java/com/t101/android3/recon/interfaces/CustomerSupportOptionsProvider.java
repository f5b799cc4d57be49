/*
 * Declares how to reach customer support and open email updating.
 */
package com.t101.android3.recon.interfaces;

public interface CustomerSupportOptionsProvider {
    void onContactSupport();
    void openUpdateEmail();
}
