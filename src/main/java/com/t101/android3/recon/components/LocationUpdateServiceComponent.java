/*
 * Declares the one injection method that fills a T101LocationUpdateService's dependencies.
 */
package com.t101.android3.recon.components;

import com.t101.android3.recon.intentServices.T101LocationUpdateService;

public interface LocationUpdateServiceComponent {
    void inject(T101LocationUpdateService locationUpdateService);
}
