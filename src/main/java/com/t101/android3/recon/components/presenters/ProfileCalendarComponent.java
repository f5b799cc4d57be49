/*
 * Contract for injecting dependencies into a ProfileCalendarPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.ProfileCalendarPresenter;

public interface ProfileCalendarComponent {
    void inject(ProfileCalendarPresenter presenter);
}
