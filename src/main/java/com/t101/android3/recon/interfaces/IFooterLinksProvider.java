package com.t101.android3.recon.interfaces;

/**
 * Implementers open the third-party licences and the customer support options.
 */
public interface IFooterLinksProvider {
    void openThirdPartyLicenses();
    void openCustomerSupport();
}
