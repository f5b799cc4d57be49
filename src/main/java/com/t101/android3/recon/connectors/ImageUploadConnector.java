/*
 * Authorised connector whose client is built with a 100-second timeout, assigned right after super
 * so that getRetrofit later uses it.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.T101Application;

import java.util.concurrent.TimeUnit;

public class ImageUploadConnector extends AuthorisedConnector {
    //region Constructors
    public ImageUploadConnector(int connectorId) {
        super(connectorId);
        client = T101Application.getInstance()
                .buildHttpClient(createInterceptors(connectorId), 100, TimeUnit.SECONDS);
    }
    //endregion
}
