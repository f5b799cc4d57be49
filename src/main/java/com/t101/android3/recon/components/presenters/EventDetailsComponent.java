/*
 * Contract for injecting dependencies into an EventDetailsPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.EventDetailsPresenter;

public interface EventDetailsComponent {
    void inject(EventDetailsPresenter eventDetailsPresenter);
}
