/*
 * Contract for injecting dependencies into a ProfileStatsPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.editProfile.ProfileStatsPresenter;

public interface ProfileStatsComponent {
    void inject(ProfileStatsPresenter presenter);
}
