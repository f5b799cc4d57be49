/*
 * Contract for injecting dependencies into an EventsPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.EventsPresenter;

public interface EventsComponent {
    void inject(EventsPresenter presenter);
}
