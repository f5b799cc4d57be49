/*
 * Implements the profile actions service contract by holding the API service passed to its
 * constructor.
 */
package com.t101.android3.recon.services;

import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.services.interfaces.IProfileActionsService;

public class ProfileActionsService implements IProfileActionsService {

    private final IProfileActionsApiService apiService;

    public ProfileActionsService(IProfileActionsApiService apiService) {
        this.apiService = apiService;
    }
}
