/*
 * Contract for injecting dependencies into a ProfileDetailsPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.ProfileDetailsPresenter;

public interface ProfileComponent {
    void inject(ProfileDetailsPresenter presenter);

}
