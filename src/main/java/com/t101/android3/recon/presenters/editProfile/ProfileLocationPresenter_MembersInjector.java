/*
 * Static helper that assigns the presenter's package-private locationService field, its single
 * injected dependency.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.repositories.services.IProfileLocationService;

public final class ProfileLocationPresenter_MembersInjector {
    public static void injectLocationService (ProfileLocationPresenter instance, IProfileLocationService locationService) {
        instance.locationService = locationService;
    }
}
