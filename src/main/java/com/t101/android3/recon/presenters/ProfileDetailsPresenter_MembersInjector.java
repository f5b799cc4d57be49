/*
 * Sets the presenter's package-visible profileService field; sharing its package lets it assign
 * the field directly.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IProfileService;

public final class ProfileDetailsPresenter_MembersInjector {
    public static void injectProfileService(ProfileDetailsPresenter instance, IProfileService profileService) {
        instance.profileService = profileService;
    }
}
