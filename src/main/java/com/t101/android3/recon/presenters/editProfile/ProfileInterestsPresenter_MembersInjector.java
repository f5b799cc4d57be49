/*
 * Static helpers that each assign one injected service field of ProfileInterestsPresenter, one for
 * the full interest list and one for the profile's interests; this works because those fields are
 * package-private.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileInterestsService;

public final class ProfileInterestsPresenter_MembersInjector {
    public static void injectInterestsService (ProfileInterestsPresenter instance, IInterestsService interestsService) {
        instance.interestsService = interestsService;
    }

    public static void injectProfileInterestsService (ProfileInterestsPresenter instance, IProfileInterestsService profileInterestsService) {
        instance.profileInterestsService = profileInterestsService;
    }
}
