/*
 * Contract for injecting dependencies into a MainActivityPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.MainActivityPresenter;

public interface MainActivityComponent {
    void inject(MainActivityPresenter presenter);
}
