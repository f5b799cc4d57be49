package com.t101.android3.recon.interfaces;

/**
 * Implementers open the privacy policy and terms of service pages.
 */
public interface IFooterLinksProvider {
    void openThirdPartyLicenses();
    void openCustomerSupport();
}
