/*
 * Contract for injecting dependencies into an OfficialMessagePresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.OfficialMessagePresenter;

public interface OfficialMessageComponent {
    void inject(OfficialMessagePresenter presenter);
}
