/*
 * Contract for injecting dependencies into a PastEventPhotosPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.PastEventPhotosPresenter;

public interface PastEventPhotosComponent {
    void inject(PastEventPhotosPresenter presenter);
}
