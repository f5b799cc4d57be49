/*
 * Declares the single injection method for UpdateAccountPresenter's dependencies.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.UpdateAccountPresenter;

public interface AccountComponent {
    void inject(UpdateAccountPresenter presenter);
}
