/*
 * Contract for injecting dependencies into a ProfileLocationPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.editProfile.ProfileLocationPresenter;

public interface ProfileLocationComponent {
    void inject(ProfileLocationPresenter presenter);
}
