/*
 * Contract for injecting dependencies into a ProfileAboutMePresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.editProfile.ProfileAboutMePresenter;

public interface ProfileAboutMeComponent {
    void inject(ProfileAboutMePresenter presenter);
}
