/*
 * Connects a local cache of the installation identifier to the remote API. `fetchApplicationId`
 * only performs the remote call on the io scheduler and stores nothing. The caller must pass the
 * result to `saveApplicationId` for it to become visible to `getInstallId`. `getInstallId` reads
 * the id of the cached identifier and returns null while nothing is cached.
 */
package com.t101.android3.recon.services;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.repositories.interfaces.IAppInstallationApiService;
import com.t101.android3.recon.services.interfaces.IApplicationIdService;

import java.util.UUID;

import rx.Single;
import rx.schedulers.Schedulers;

public class AppInstallationIdService implements IApplicationIdService {
    private final LocalCacheProvider<ApiApplicationIdentifier> cacheProvider;
    private final IAppInstallationApiService apiService;

    public AppInstallationIdService(
            LocalCacheProvider<ApiApplicationIdentifier> cacheProvider,
            IAppInstallationApiService apiService) {
        this.cacheProvider = cacheProvider;
        this.apiService = apiService;
    }

    @Override
    public Single<ApiApplicationIdentifier> fetchApplicationId() {
        return this.apiService.getApplicationIdentifier().subscribeOn(Schedulers.io());
    }

    @Override
    public UUID getInstallId() {
        ApiApplicationIdentifier appIdentifier = getCacheProvider().get();
        return appIdentifier == null ? null : appIdentifier.getId();
    }

    @Override
    public boolean saveApplicationId(ApiApplicationIdentifier value) {
        // Reports success when the cache's `replace` returns a non-null value. Whatever that
        // method returns for a null argument decides the result in that case.
        return cacheProvider.replace(value) != null;
    }

    public LocalCacheProvider<ApiApplicationIdentifier> getCacheProvider() {
        return cacheProvider;
    }
}
