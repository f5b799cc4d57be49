/*
 * Contract for anything that can return the application's stored ApiApplicationIdentifier.
 */
package com.t101.android3.recon.connectors.interfaces;

import com.t101.android3.recon.model.ApiApplicationIdentifier;

public interface IAppInstallationIdCache {
    ApiApplicationIdentifier getApplicationIdentifier();
}
