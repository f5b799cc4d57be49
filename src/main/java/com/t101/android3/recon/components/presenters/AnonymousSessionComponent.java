/*
 * Declares the single injection method for T101SessionLessPresenter's dependencies.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.T101SessionLessPresenter;

public interface AnonymousSessionComponent {
    void inject(T101SessionLessPresenter presenter);
}
