/*
 * Adds a refresh that takes an int type to the base presenter.
 */
package com.t101.android3.recon.presenters.presenterContracts;

public interface IT101RecylerViewPresenter extends IT101Presenter {
    void refresh(int type);
}
