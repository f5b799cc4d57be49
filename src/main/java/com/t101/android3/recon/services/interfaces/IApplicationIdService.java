package com.t101.android3.recon.services.interfaces;

import com.t101.android3.recon.model.ApiApplicationIdentifier;

import java.util.UUID;

import rx.Single;

/**
 * Supplies the application identifier asynchronously, stores one, and exposes the
 * install UUID.
 */
public interface IApplicationIdService {
    Single<ApiApplicationIdentifier> fetchApplicationId();
    boolean saveApplicationId(ApiApplicationIdentifier applicationIdentifier);
    UUID getInstallId();
}
