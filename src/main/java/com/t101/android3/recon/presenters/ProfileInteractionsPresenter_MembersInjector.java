/*
 * Sets the two package-private API service fields of a ProfileInteractionsPresenter from outside
 * the class, one static method per field.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IProfileActionsApiService;
import com.t101.android3.recon.repositories.services.IRelationshipApiService;

public final class ProfileInteractionsPresenter_MembersInjector {
    /**
     * Each method overwrites the field with whatever it is given, including null.
     */
    public static void injectProfileActionsApiService(
            ProfileInteractionsPresenter instance, IProfileActionsApiService profileActionsApiService) {
        instance.profileActionsApiService = profileActionsApiService;
    }

    public static void injectRelationshipApiService(
            ProfileInteractionsPresenter instance, IRelationshipApiService relationshipApiService) {
        instance.relationshipApiService = relationshipApiService;
    }
}
