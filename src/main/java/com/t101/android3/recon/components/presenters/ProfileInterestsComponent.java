/*
 * Contract for injecting dependencies into a ProfileInterestsPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.editProfile.ProfileInterestsPresenter;

public interface ProfileInterestsComponent {
    void inject(ProfileInterestsPresenter presenter);
}
