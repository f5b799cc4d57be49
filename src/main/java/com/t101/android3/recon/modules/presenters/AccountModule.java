/*
 * Provides an IApiAccountService built from the Retrofit of an HttpConnector passed in at
 * construction. The caller therefore chooses which connector's configuration account requests use.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.connectors.HttpConnector;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

    /**
     * Must be non-null, because accountService dereferences it on every call.
     */
    private final HttpConnector connector;

    public AccountModule(HttpConnector connector) {

        this.connector = connector;
    }

    @Provides
    IApiAccountService accountService() {
        return connector.getRetrofit().create(IApiAccountService.class);
    }
}
