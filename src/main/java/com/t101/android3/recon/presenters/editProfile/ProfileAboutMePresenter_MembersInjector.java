/*
 * Static helpers that each assign one injected service field of ProfileAboutMePresenter; they work
 * because those fields are package-private and this class shares their package.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.repositories.services.IProfileService;
import com.t101.android3.recon.repositories.services.IProfileTextService;

public final class ProfileAboutMePresenter_MembersInjector {
    public static void injectProfileService (ProfileAboutMePresenter instance, IProfileService profileService) {
        instance.profileService = profileService;
    }

    public static void injectProfileTextService (ProfileAboutMePresenter instance, IProfileTextService profileTextService) {
        instance.profileTextService = profileTextService;
    }
}
